/*
 * Gives Gson the List<RecipeProduct> type that setBasic uses to read bstr.
 */
package ru.talvitra.myfridge.pro.pojo

import com.google.gson.reflect.TypeToken

class RecipeBasicTypeToken : TypeToken<List<RecipeProduct>>() {}
