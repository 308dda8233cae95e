/*
 * Updates for the edit screen. The category name and the picture may be null, and ShowSaveDialog
 * is a single object with no data.
 */
package ru.talvitra.myfridge.pro.features.edit.state

import android.graphics.Bitmap
import ru.talvitra.myfridge.pro.pojo.Products

sealed class RecipeState {
    data class CategoryLoaded(val name: String?) : RecipeState()
    data class PictureLoaded(val bmp: Bitmap?) : RecipeState()
    data class ShowSearchResults(val products: List<Products>) : RecipeState()
    object ShowSaveDialog : RecipeState()
}
