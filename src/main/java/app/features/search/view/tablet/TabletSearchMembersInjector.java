/*
 * Tablet counterpart of RecipeSearchMembersInjector: it has no instance state and no provider, and
 * a repeated call replaces the fragment's factory with the one passed last.
 */
package app.features.search.view.tablet;

import androidx.lifecycle.ViewModelProvider;

import app.recipe.search.tablet.TabletSearchFragment;

/**
 * Sets TabletSearchFragment's view-model factory by direct field assignment.
 */
public final class TabletSearchMembersInjector {
  public static void injectViewModelFactory(TabletSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
