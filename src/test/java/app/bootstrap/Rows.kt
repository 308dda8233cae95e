package app.bootstrap

import com.raizlabs.android.dbflow.sql.language.Select
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table

/** The stored product of that name, or null. */
fun productNamed(name: String): Products? =
        Select().from(Products::class.java).where(Products_Table.name.eq(name)).querySingle()
