/*
 * Gives Gson the List<RecipeProduct> type that setMain_str uses to write mstr.
 */
package ru.talvitra.myfridge.pro.pojo

import com.google.gson.reflect.TypeToken

class RecipeMainStrTypeToken : TypeToken<List<RecipeProduct>>() {}
