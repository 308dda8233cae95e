package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.recipedetail.view.phone.RecipeDetailPhoneActivity;

/**
 * Covers the phone recipe detail activity; its builder takes the same type.
 */
public interface RecipeDetailPhoneActivitySubcomponent extends c.c.b_2<RecipeDetailPhoneActivity> {

    interface RecipeDetailPhoneActivitySubcomponentBuilder extends c.c.b_2.a_2<RecipeDetailPhoneActivity> {}
}
