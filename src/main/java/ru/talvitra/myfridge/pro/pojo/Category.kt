package ru.talvitra.myfridge.pro.pojo

import com.raizlabs.android.dbflow.structure.BaseModel

class Category : BaseModel() {
    var id: Int = 0
    var name: String? = null
}
