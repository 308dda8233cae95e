package ru.talvitra.myfridge.pro.pojo

import b.c.b.x.a_2

/**
 * Captures List<RecipeProduct> for writing main into mstr.
 */
class RecipeMainStrTypeToken : a_2<List<RecipeProduct>>() {}
