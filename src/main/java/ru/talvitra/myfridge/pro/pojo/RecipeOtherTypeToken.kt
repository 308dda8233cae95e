package ru.talvitra.myfridge.pro.pojo

import b.c.b.x.a_2

/**
 * Captures List<RecipeProduct> for reading other back from ostr.
 */
class RecipeOtherTypeToken: a_2<List<RecipeProduct>>(){}
