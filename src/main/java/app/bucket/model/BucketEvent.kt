/*
 * The two messages the bucket view model posts to its view.
 */
package app.bucket.model

import ru.talvitra.myfridge.pro.pojo.RecipeProduct

sealed class BucketEvent {
    object Close : BucketEvent()
    data class ShowProducts(val products: List<RecipeProduct>) : BucketEvent()
}
