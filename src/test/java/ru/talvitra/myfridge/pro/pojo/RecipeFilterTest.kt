/*
 * Writes a RecipeFilter to a Parcel, reads it back through CREATOR, and checks that the copy
 * equals the original, including categoryId and isCheck.
 */
package ru.talvitra.myfridge.pro.pojo

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipeFilterTest {

    @Test
    fun savedFilterComesBackWithItsTreePosition() {
        val filter = RecipeFilter("Супы", 0, 2, 1).apply { categoryId = 11; isCheck = true }
        val parcel = Parcel.obtain()
        filter.writeToParcel(parcel, 0)
        // Rewinds the parcel, because reading starts at the current position, which is the end
        // after writing.
        parcel.setDataPosition(0)
        // Equality here depends on RecipeFilter's equals comparing the fields that were set.
        assertEquals(filter, RecipeFilter.CREATOR.createFromParcel(parcel))
    }
}
