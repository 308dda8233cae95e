package ru.talvitra.myfridge.pro.pojo

import b.c.b.x.a_2

/**
 * Captures List<RecipeProduct> for writing other into ostr.
 */
class RecipeOtherStrTypeToken : a_2<List<RecipeProduct>>(){}
