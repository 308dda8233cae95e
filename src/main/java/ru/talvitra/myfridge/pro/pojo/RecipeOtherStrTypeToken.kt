/*
 * Gives Gson the List<RecipeProduct> type that setOther_str uses to write ostr.
 */
package ru.talvitra.myfridge.pro.pojo

import com.google.gson.reflect.TypeToken

class RecipeOtherStrTypeToken : TypeToken<List<RecipeProduct>>(){}
