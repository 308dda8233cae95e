/*
 * Gives Gson the List<RecipeProduct> type that setMain uses to read mstr.
 */
package ru.talvitra.myfridge.pro.pojo

import com.google.gson.reflect.TypeToken

class RecipeMainTypeToken : TypeToken<List<RecipeProduct>>() {}
