package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.recipe.view.tablet.RecipeListTabletActivity;

/**
 * Tablet list activity; the phone list has RecipeListPhoneActivitySubcomponent.
 */
public interface RecipeListTabletActivitySubcomponent extends c.c.b_2<RecipeListTabletActivity> {

    interface RecipeListTabletActivitySubcomponentBuilder extends c.c.b_2.a_2<RecipeListTabletActivity>{}
}
