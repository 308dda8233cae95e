/*
 * Holds one product record (an id, a category, a nullable name, eight boolean flags and the
 * nullable string w) and lets it pass between Android components as a Parcel. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor reads them back in that same order. The
 * two must change together, or every later field is read from the wrong bytes. equals and hashCode
 * both cover all twelve fields.
 */
package ru.talvitra.myfridge.pro.pojo

import android.os.Parcel
import android.os.Parcelable

import b.d.a.a.h.b_2

class Products(): b_2(), Parcelable {
    var id: Int = 0
    var cat: Int = 0
    var name: String? = null
    var isHolodilnik: Boolean = false
    var isBlacklist: Boolean = false
    var isBlacklist_sinonim: Boolean = false
    var isHolodilnik_sinonim: Boolean = false
    var isFavorite: Boolean = false
    var isBucketlink: Boolean = false
    var isIgnoredHolodilnik: Boolean = false
    var isIgnoredBlackList: Boolean = false
    var w: String? = null

    /**
     * Each boolean occupies one byte, and any nonzero byte reads as true, matching the 1 or 0 that
     * writeToParcel writes.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        cat = parcel.readInt()
        name = parcel.readString()
        isHolodilnik = parcel.readByte() != 0.toByte()
        isBlacklist = parcel.readByte() != 0.toByte()
        isBlacklist_sinonim = parcel.readByte() != 0.toByte()
        isHolodilnik_sinonim = parcel.readByte() != 0.toByte()
        isFavorite = parcel.readByte() != 0.toByte()
        isBucketlink = parcel.readByte() != 0.toByte()
        isIgnoredHolodilnik = parcel.readByte() != 0.toByte()
        isIgnoredBlackList = parcel.readByte() != 0.toByte()
        w = parcel.readString()
    }

    /**
     * Compares exact runtime classes, so a null argument or a subclass instance is never equal,
     * even with identical fields. Because every field is mutable, changing one after the object is
     * used as a hash key makes it unfindable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (javaClass != other?.javaClass)
            return false

        other as Products

        if (id != other.id)
            return false
        if (cat != other.cat)
            return false
        if (name != other.name)
            return false
        if (isHolodilnik != other.isHolodilnik)
            return false
        if (isBlacklist != other.isBlacklist)
            return false
        if (isBlacklist_sinonim != other.isBlacklist_sinonim)
            return false
        if (isHolodilnik_sinonim != other.isHolodilnik_sinonim)
            return false
        if (isFavorite != other.isFavorite)
            return false
        if (isBucketlink != other.isBucketlink)
            return false
        if (isIgnoredHolodilnik != other.isIgnoredHolodilnik)
            return false
        if (isIgnoredBlackList != other.isIgnoredBlackList)
            return false
        if (w != other.w)
            return false

        return true
    }

    /**
     * Mixes fields in the same order as equals with multiplier 31, letting Int overflow wrap, and
     * null strings add 0. Example: id 1 and cat 2 give 31*1+2 = 33 before name is folded in.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + cat
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + isHolodilnik.hashCode()
        result = 31 * result + isBlacklist.hashCode()
        result = 31 * result + isBlacklist_sinonim.hashCode()
        result = 31 * result + isHolodilnik_sinonim.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + isBucketlink.hashCode()
        result = 31 * result + isIgnoredHolodilnik.hashCode()
        result = 31 * result + isIgnoredBlackList.hashCode()
        result = 31 * result + (w?.hashCode() ?: 0)
        return result
    }

    /**
     * flags is not used, and writeString accepts null, which the constructor's readString returns
     * as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(cat)
        dest.writeString(name)
        dest.writeByte(if (isHolodilnik) 1 else 0)
        dest.writeByte(if (isBlacklist) 1 else 0)
        dest.writeByte(if (isBlacklist_sinonim) 1 else 0)
        dest.writeByte(if (isHolodilnik_sinonim) 1 else 0)
        dest.writeByte(if (isFavorite) 1 else 0)
        dest.writeByte(if (isBucketlink) 1 else 0)
        dest.writeByte(if (isIgnoredHolodilnik) 1 else 0)
        dest.writeByte(if (isIgnoredBlackList) 1 else 0)
        dest.writeString(w)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android looks up to rebuild
         * Parcelable objects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Products> = object : Parcelable.Creator<Products> {
            override fun createFromParcel(source: Parcel): Products {
                return Products(source)
            }

            // Every slot of the new array starts as null.
            override fun newArray(size: Int): Array<Products?> {
                return arrayOfNulls(size)
            }
        }
    }
}
