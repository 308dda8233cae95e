/*
 * Builds ViewModels from a map of class keys to Providers: an exact key match wins, otherwise the
 * first entry whose key is a subtype of the requested class. An unmatched class throws
 * IllegalArgumentException, and an exception from the provider is rethrown wrapped in
 * RuntimeException.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MapViewModelFactory(
    val creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // Fall back to a creator registered for a subtype of the requested class
            for ((key, value) in creators) {
                // When several keys are subtypes, the map's iteration order decides which creator
                // is used.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
