/*
 * Holds a recipe category's id, parent id, picture, name and two counts, and copies them through
 * an Android Parcel. The Parcel constructor reads the six fields in the same order and with the
 * same types that writeToParcel writes them.
 */
package ru.talvitra.myfridge.pro.pojo

import android.os.Parcel
import android.os.Parcelable

import b.d.a.a.h.b_2

class RecipeCategory() : b_2(), Parcelable {
    constructor(parcel: Parcel) : this() {
        _id = parcel.readInt()
        parent = parcel.readInt()
        // The !! throws if the parcel holds a null string here. writeToParcel always writes a
        // non-null pic, because the field is non-null and defaults to "".
        pic = parcel.readString()!!
        name = parcel.readString()
        count = parcel.readString()
        count_my = parcel.readInt()
    }

    companion object {
        val CREATOR: Parcelable.Creator<RecipeCategory> = object : Parcelable.Creator<RecipeCategory> {
            override fun createFromParcel(source: Parcel): RecipeCategory {
                return RecipeCategory(source)
            }

            override fun newArray(size: Int): Array<RecipeCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
    var _id: Int = 0
    var parent: Int = 0
    var pic: String = ""
    var name: String? = null
    /**
     * count is kept and parcelled as a string, while count_my is an Int. Each is read back with
     * its own matching type.
     */
    var count: String? = null
    var count_my: Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeInt(parent)
        parcel.writeString(pic)
        parcel.writeString(name)
        parcel.writeString(count)
        parcel.writeInt(count_my)
    }

    override fun describeContents(): Int {
        return 0
    }
}
