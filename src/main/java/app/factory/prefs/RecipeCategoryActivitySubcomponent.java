package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.recipecategory.view.RecipeCategoryActivity;

/**
 * Covers RecipeCategoryActivity; the interface and its builder share that single type argument.
 */
public interface RecipeCategoryActivitySubcomponent extends c.c.b_2<RecipeCategoryActivity> {

    interface RecipeCategoryActivitySubcomponentBuilder extends c.c.b_2.a_2<RecipeCategoryActivity> {}
}
