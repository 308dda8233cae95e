/*
 * Holds one filter entry (title, checked flag, level, category id, category level and number),
 * compares and hashes it by all six fields, and carries it between Android components as a
 * Parcelable. The title constructors fill different subsets of these fields and leave the rest at
 * zero or false, and none of them sets categoryId, which is only assigned afterwards or read back
 * from a Parcel. The Parcel constructor must read fields in the order writeToParcel writes them,
 * and CREATOR is how the framework rebuilds instances.
 */
package ru.talvitra.myfridge.pro.pojo

import android.os.Parcel
import android.os.Parcelable

class RecipeFilter : Parcelable {

    var title: String? = null
    var isCheck: Boolean = false
    var level: Int = 0
        internal set
    var categoryId: Int = 0
    var categoryLevel: Int = 0
        internal set
    var number: Int = 0
        internal set

    constructor(title: String, level: Int) {
        this.level = level
        this.title = title
    }

    constructor(title: String, level: Int, categoryLevel: Int) {
        this.level = level
        this.title = title
        this.categoryLevel = categoryLevel
    }

    constructor(title: String, level: Int, categoryLevel: Int, number: Int) {
        this.level = level
        this.title = title
        this.categoryLevel = categoryLevel
        this.number = number
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || RecipeFilter::class.java != o.javaClass) return false

        // categoryId is compared first, then the checked flag, the three numbers and finally the
        // title, where two null titles count as equal.
        val filter = o as RecipeFilter?

        return if (categoryId != filter!!.categoryId) false else isCheck == filter.isCheck && level == filter.level && categoryLevel == filter.categoryLevel && number == filter.number && if (title != null) title == filter.title else filter.title == null

    }

    /**
     * Mixes the same six fields as equals with a factor of 31 so equal filters hash alike; for
     * example categoryId 2, null title, checked, level 1 and zeros elsewhere give 2, 62, 1923,
     * 59614, 1848034, 57289054.
     */
    override fun hashCode(): Int {
        var result = categoryId
        result = 31 * result + if (title != null) title!!.hashCode() else 0
        result = 31 * result + if (isCheck) 1 else 0
        result = 31 * result + level
        result = 31 * result + categoryLevel
        result = 31 * result + number
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because dest is nullable and every write uses a safe call, a null Parcel gets nothing
     * written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeInt(this.categoryId)
        dest?.writeString(this.title)
        // The flag travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest?.writeByte((if (this.isCheck) 1 else 0).toByte())
        dest?.writeInt(this.level)
        dest?.writeInt(this.categoryLevel)
        dest?.writeInt(this.number)
    }

    /**
     * Reads must mirror the writeToParcel order: categoryId, title, the isCheck byte, level,
     * categoryLevel, then number.
     */
    constructor(source: Parcel) {
        this.categoryId = source.readInt()
        this.title = source.readString()
        this.isCheck = source.readByte().toInt() != 0
        this.level = source.readInt()
        this.categoryLevel = source.readInt()
        this.number = source.readInt()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecipeFilter> = object : Parcelable.Creator<RecipeFilter> {
            override fun createFromParcel(source: Parcel): RecipeFilter {
                return RecipeFilter(source)
            }

            override fun newArray(size: Int): Array<RecipeFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
