package app.base.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class ScopedViewModel : ViewModel() {
    val helper = CompositeDisposable()

    /**
     * Runs once when the owner discards this ViewModel; helper.clear follows super.
     */
    override fun onCleared() {
        super.onCleared()
        helper.clear()
    }

}
