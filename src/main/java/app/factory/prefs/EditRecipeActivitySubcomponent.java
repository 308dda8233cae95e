/*
 * Defines the AndroidInjector for EditRecipeActivity and the nested factory that Dagger uses to
 * build one per activity.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.edit.view.EditRecipeActivity;

public interface EditRecipeActivitySubcomponent extends dagger.android.AndroidInjector<EditRecipeActivity>{

    interface EditRecipeActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<EditRecipeActivity> {}
}
