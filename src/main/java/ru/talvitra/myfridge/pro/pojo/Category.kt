/*
 * A category with an integer id that defaults to 0 and an optional name.
 */
package ru.talvitra.myfridge.pro.pojo

import b.d.a.a.h.b_2

class Category : b_2() {
    var id: Int = 0
    var name: String? = null
}
