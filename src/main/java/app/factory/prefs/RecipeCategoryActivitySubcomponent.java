/*
 * Declares the injector for RecipeCategoryActivity, with a nested AndroidInjector.Factory that
 * creates one for each activity instance.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.recipecategory.view.RecipeCategoryActivity;

public interface RecipeCategoryActivitySubcomponent extends dagger.android.AndroidInjector<RecipeCategoryActivity> {

    interface RecipeCategoryActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<RecipeCategoryActivity> {}
}
