package ru.talvitra.myfridge.pro.pojo

import b.c.b.x.a_2

/**
 * Same element type as RecipeBasicTypeToken; used when writing basic to bstr.
 */
class RecipeBasicStrTypeToken : a_2<List<RecipeProduct>>(){}
