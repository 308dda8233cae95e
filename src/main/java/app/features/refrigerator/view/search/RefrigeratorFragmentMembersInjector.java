package app.features.refrigerator.view.search;

import androidx.lifecycle.ViewModelProvider;

import app.refrigerator.search.RefrigeratorFragment;

/**
 * Sets the tablet RefrigeratorFragment's view-model factory by direct field assignment.
 */
public final class RefrigeratorFragmentMembersInjector {
  public static void injectViewModelFactory(RefrigeratorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
