package ru.talvitra.myfridge.pro.pojo

import b.c.b.x.a_2

/**
 * Captures List<RecipeProduct> for reading main back from mstr.
 */
class RecipeMainTypeToken : a_2<List<RecipeProduct>>() {}
