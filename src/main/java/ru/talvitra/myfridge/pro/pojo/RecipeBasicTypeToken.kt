package ru.talvitra.myfridge.pro.pojo

import b.c.b.x.a_2

/**
 * Subclass fixes List<RecipeProduct> in its signature, where erasure cannot remove it.
 */
class RecipeBasicTypeToken : a_2<List<RecipeProduct>>() {}
