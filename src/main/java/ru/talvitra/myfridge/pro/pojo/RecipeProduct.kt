/*
 * Models a recipe product that Gson fills from JSON keys and Android passes through a Parcel, with
 * an optional list r of nested products of the same type. Equality, hashing and parcelling all run
 * down that list, so each nested item goes through the same methods. green_name takes part in none
 * of them.
 */
package ru.talvitra.myfridge.pro.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import b.d.a.a.h.b_2

@Keep
class RecipeProduct: b_2, Parcelable {

    var id: Int = 0
    var w: String? = null
    var green_name: String? = null
    var is_check: Boolean = false

    /**
     * JSON key "shop" fills isShop, and "n" below fills name.
     */
    @SerializedName("shop")
    var isShop: Boolean = false

    @SerializedName("n")
    var name: String? = null
    var r: List<RecipeProduct>? = null
        internal set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || RecipeProduct::class.java != o.javaClass) return false

        val that = o as RecipeProduct?

        if (id != that!!.id) return false
        if (isShop != that.isShop) return false
        if (is_check != that.is_check) return false
        if (if (w != null) w != that.w else that.w != null) return false
        if (if (name != null) name != that.name else that.name != null) return false
        // List equality compares element by element, calling equals on each nested product.
        return if (r != null) r == that.r else that.r == null

    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (w?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (r?.hashCode() ?: 0)
        result = 31 * result + if (isShop) 1 else 0
        result = 31 * result + if (is_check) 1 else 0
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.w)
        dest.writeString(this.name)
        // writeList writes a null list as a marker and otherwise each element in order, with
        // nested products parcelled the same way.
        dest.writeList(this.r)
        dest.writeByte((if (this.isShop) 1 else 0).toByte())
        dest.writeByte((if (this.is_check) 1 else 0).toByte())
    }

    constructor() : super() {}

    constructor(source: Parcel) : this() {
        this.id = source.readInt()
        this.w = source.readString()
        this.name = source.readString()
        // r is always set to a fresh list here, so a product parcelled with a null r comes back
        // with an empty list.
        val list = ArrayList<RecipeProduct>()
        this.r = list
        // RecipeProduct's own class loader lets readList recreate the nested items.
        source.readList(list, RecipeProduct::class.java.classLoader)
        this.isShop = source.readByte().toInt() != 0
        this.is_check = source.readByte().toInt() != 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecipeProduct> = object : Parcelable.Creator<RecipeProduct> {
            override fun createFromParcel(source: Parcel): RecipeProduct {
                return RecipeProduct(source)
            }

            override fun newArray(size: Int): Array<RecipeProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
