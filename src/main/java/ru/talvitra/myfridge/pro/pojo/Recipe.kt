/*
 * Holds one recipe's data, passes it between Android components through a Parcel, and converts its
 * three ingredient lists to and from JSON strings with Gson. The Parcel constructor reads fields
 * in the same order that writeToParcel writes them, so the two must change together. Each of the
 * lists basic, main and other has a paired string: bstr, mstr and ostr. The set*_str methods fill
 * the string from the list, and setBasic, setMain and setOther rebuild the list from the string,
 * so callers fill one side before calling the matching method. The category list cat has two text
 * forms, catRecipe and cat_str, and equals and hashCode cover every field, including these derived
 * strings.
 */
package ru.talvitra.myfridge.pro.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import b.d.a.a.h.b_2

import java.lang.reflect.Type

class Recipe() : b_2(), Parcelable {
    /**
     * Reads each value in exactly the order and type used by writeToParcel. One mismatch would
     * shift every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        count = parcel.readInt()
        count_regregerator = parcel.readInt()
        res = parcel.readString()
        _id = parcel.readInt()
        pic = parcel.readString()
        text = parcel.readString()
        complex = parcel.readInt()
        time = parcel.readString()
        name = parcel.readString()
        source = parcel.readString()
        weight = parcel.readDouble()
        short_description = parcel.readString()
        // Each list is first set to an empty mutable list because readList appends the parcelled
        // items into the list it is given rather than returning a new one.
        basic = mutableListOf()
        // RecipeProduct's class loader is passed so the parcelled elements can be rebuilt as
        // RecipeProduct objects.
        parcel.readList(basic!! as List<RecipeProduct?>, RecipeProduct::class.java.classLoader)
        main = mutableListOf()
        parcel.readList(main!! as List<RecipeProduct?>, RecipeProduct::class.java.classLoader)
        other = mutableListOf()
        parcel.readList(other as List<RecipeProduct?>, RecipeProduct::class.java.classLoader)
        catRecipe = parcel.readString()
        cat = mutableListOf()
        // The category ids are read back as boxed Integers, matching writeList(cat).
        parcel.readList(cat!!, Int::class.java.classLoader)
        cat_str = parcel.readString()
        bstr = parcel.readString()
        mstr = parcel.readString()
        ostr = parcel.readString()
        // The flag travels as a single byte, 1 or 0. Any nonzero byte reads back as true.
        isMy_own = parcel.readByte() != 0.toByte()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recipe> = object : Parcelable.Creator<Recipe> {
            override fun createFromParcel(source: Parcel): Recipe {
                return Recipe(source)
            }

            override fun newArray(size: Int): Array<Recipe?> {
                return arrayOfNulls(size)
            }
        }
    }

    var count: Int = 0

    var count_regregerator: Int = 0

    var res: String? = null

    var _id: Int = 0

    var pic: String? = null

    var text: String? = null

    var complex: Int = 0

    var time: String? = null

    var name: String? = null

    var source: String? = null

    var weight: Double = 0.0

    var short_description: String? = null

    var basic: MutableList<RecipeProduct>? = null
    var main: MutableList<RecipeProduct>? = null
    var other: MutableList<RecipeProduct>? = null

    var catRecipe: String? = null

    var cat: MutableList<Int>? = null

    // Rebuilds cat_str from cat each time it is read.
    fun getCat_str(): String {
        // For cat = [1, 5] this stores and returns "[1, 5]". When cat is null, the !! throws
        // NullPointerException. Because the stored value is part of equals and hashCode, reading
        // this property can change them.
        cat_str = cat!!.toString()
        return cat_str!!
    }

    fun setCat_str(cat_str: String) {
        this.cat_str = cat_str
    }


    /**
     * This is only reached through getCat_str and setCat_str. It is still parcelled and compared
     * as it stands, even if it is stale.
     */
    private var cat_str: String? = null
    /**
     * Holds the JSON form of basic, written by setBasic_str and read by setBasic.
     */
    var bstr:String? = null
     set (value) {
          field = value
     }

         var mstr:String? = null
        set (value) {
            field = value
        }

         var ostr:String? = null
        set (value) {
            field = value
        }

    var isMy_own = false

    // Restores basic from its JSON form in bstr.
    fun setBasic() {
        // The TypeToken subclass keeps the generic type List<RecipeProduct>, so Gson builds
        // RecipeProduct elements instead of generic maps. If bstr is null, basic is left
        // untouched.
        val collectionType: Type = RecipeBasicTypeToken().getType()
        if (bstr != null) {
            val gson_basic: Gson = Gson()
            this.basic = gson_basic.fromJson(bstr, collectionType)
        }
    }

    /**
     * Writes basic into bstr as a JSON array, so an empty list gives "[]". If basic is null, bstr
     * keeps its previous value.
     */
    fun setBasic_str() {
        if (basic != null) {
            val gson_basic: Gson = Gson()
            val collectionType: Type = RecipeBasicStrTypeToken().getType()
            bstr = gson_basic.toJson(basic, collectionType)
        }
    }

    /**
     * Rebuilds main from the JSON in mstr. A null mstr leaves main unchanged.
     */
    fun setMain() {
        val collectionType: Type = RecipeMainTypeToken().getType()
        if (mstr != null) {
            val gson_basic: Gson = Gson()
            main = gson_basic.fromJson(mstr, collectionType)
        }
    }

    /**
     * Writes main into mstr as a JSON array. A null main leaves mstr as it was.
     */
    fun setMain_str() {
        if (main != null) {
            val gson_basic: Gson = Gson()
            val collectionType: Type = RecipeMainStrTypeToken().getType()

            mstr = gson_basic.toJson(main, collectionType)
        }
    }

    /**
     * Rebuilds other from the JSON in ostr. A null ostr leaves other unchanged.
     */
    fun setOther() {
        val collectionType: Type = RecipeOtherTypeToken().getType()
        if (ostr != null) {
            val gson_basic: Gson = Gson()
            other = gson_basic.fromJson(ostr, collectionType)
        }
    }

    /**
     * Writes other into ostr as a JSON array. A null other leaves ostr as it was.
     */
    fun setOther_str() {
        if (other != null) {
            val gson_basic: Gson = Gson()

            val collectionType: Type = RecipeOtherStrTypeToken().getType()
            ostr = gson_basic.toJson(other, collectionType)
        }
    }

    /**
     * Stores the list text of cat in catRecipe, so [1, 5] becomes "[1, 5]". This is the same
     * format that getCat_str produces, but it goes into a separate field. A null cat leaves
     * catRecipe unchanged.
     */
    fun setCat_repice() {
        if (cat != null) {
            catRecipe = cat.toString()
        }
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain Recipe.
     * All fields are compared, so two recipes with equal lists still differ if only one has had
     * its JSON strings filled in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as Recipe

        if (count != other.count) return false
        if (count_regregerator != other.count_regregerator) return false
        if (_id != other._id) return false
        if (complex != other.complex) return false
        // Double comparison treats NaN as equal to NaN and 0.0 as different from -0.0, which
        // matches the bit-based hash below.
        if (weight.compareTo(other.weight) != 0) return false
        if (isMy_own != other.isMy_own) return false
        if (res != other.res) return false
        if (pic != other.pic) return false
        if (text != other.text) return false
        if (time != other.time) return false
        if (name != other.name) return false
        if (source != other.source) return false
        if (short_description != other.short_description) return false
        if (basic != other.basic) return false
        if (main != other.main) return false
        if (this.other != other.other) return false
        if (catRecipe != other.catRecipe) return false
        if (cat != other.cat) return false
        if (cat_str != other.cat_str) return false
        if (bstr != other.bstr) return false
        if (mstr != other.mstr) return false
        if (ostr != other.ostr) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, multiplying by 31 at each step. A null
        // field adds 0.
        var result = count
        result = 31 * result + count_regregerator
        result = 31 * result + (res?.hashCode() ?: 0)
        result = 31 * result + _id
        result = 31 * result + (pic?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + complex
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        val temp = java.lang.Double.doubleToLongBits(weight)
        // Folds the 64 bits of weight into an int by xoring the high half with the low half.
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        result = 31 * result + (short_description?.hashCode() ?: 0)
        result = 31 * result + (basic?.hashCode() ?: 0)
        result = 31 * result + (main?.hashCode() ?: 0)
        result = 31 * result + (other?.hashCode() ?: 0)
        result = 31 * result + (catRecipe?.hashCode() ?: 0)
        result = 31 * result + (cat?.hashCode() ?: 0)
        result = 31 * result + (cat_str?.hashCode() ?: 0)
        result = 31 * result + (bstr?.hashCode() ?: 0)
        result = 31 * result + (mstr?.hashCode() ?: 0)
        result = 31 * result + (ostr?.hashCode() ?: 0)
        result = 31 * result + (if (isMy_own) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Recipe(count=$count, count_regregerator=$count_regregerator, res=$res, _id=$_id, pic=$pic, text=$text, complex=$complex, time=$time, name=$name, source=$source, weight=$weight, short_description=$short_description, basic=$basic, main=$main, other=$other, catRecipe=$catRecipe, cat=$cat, cat_str=$cat_str, bstr=$bstr, mstr=$mstr, ostr=$ostr, isMy_own=$isMy_own)"
    }

    /**
     * This order is the format that the Parcel constructor reads back. Any field added here needs
     * the same position there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(count_regregerator)
        parcel.writeString(res)
        parcel.writeInt(_id)
        parcel.writeString(pic)
        parcel.writeString(text)
        parcel.writeInt(complex)
        parcel.writeString(time)
        parcel.writeString(name)
        parcel.writeString(source)
        parcel.writeDouble(weight)
        parcel.writeString(short_description)
        parcel.writeList(basic)
        parcel.writeList(main)
        parcel.writeList(other)
        parcel.writeString(catRecipe)
        parcel.writeList(cat)
        parcel.writeString(cat_str)
        parcel.writeString(bstr)
        parcel.writeString(mstr)
        parcel.writeString(ostr)
        parcel.writeByte(if (isMy_own) 1 else 0)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
}
