/*
 * Gives Gson the List<RecipeProduct> type that setOther uses to read ostr.
 */
package ru.talvitra.myfridge.pro.pojo

import com.google.gson.reflect.TypeToken

class RecipeOtherTypeToken: TypeToken<List<RecipeProduct>>(){}
