package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.recipe.view.phone.RecipeListPhoneActivity;

/**
 * Phone list activity; the tablet list has RecipeListTabletActivitySubcomponent.
 */
public interface RecipeListPhoneActivitySubcomponent extends c.c.b_2<RecipeListPhoneActivity> {

    interface RecipeListPhoneActivitySubcomponentBuilder extends c.c.b_2.a_2<RecipeListPhoneActivity> {}
}
