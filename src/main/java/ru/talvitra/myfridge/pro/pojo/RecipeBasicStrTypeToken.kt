/*
 * Gives Gson the List<RecipeProduct> type that setBasic_str uses to write bstr.
 */
package ru.talvitra.myfridge.pro.pojo

import com.google.gson.reflect.TypeToken

class RecipeBasicStrTypeToken : TypeToken<List<RecipeProduct>>(){}
