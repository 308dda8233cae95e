package app.factory.prefs;

import app.createrecipe.CreateRecipeFragment;

/**
 * Covers the phone CreateRecipeFragment; the tablet package has a same-named fragment.
 */
public interface CreateRecipeFragmentSubcomponent extends dagger.android.AndroidInjector<CreateRecipeFragment>{

    interface CreateRecipeFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<CreateRecipeFragment> {}
}
