package app.di.recipelist.tablet;

import androidx.lifecycle.MutableLiveData;

import app.di.recipelist.service.RecipeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a fresh tablet RecipeListViewModel and sets its two injected fields: a new
 * state and the RecipeRepository the provider returns then.
 */
public final class RecipeListTabletPresenterFactory implements Factory<RecipeListViewModel> {
  public final Provider<RecipeRepository> recipeListServiceProvider;

  public RecipeListTabletPresenterFactory(Provider<RecipeRepository> recipeListServiceProvider) {
    this.recipeListServiceProvider = recipeListServiceProvider;
  }

  @Override
  public RecipeListViewModel get() {
    RecipeListViewModel viewModel = new RecipeListViewModel();
    viewModel.state = new MutableLiveData<>();
    viewModel.repository = recipeListServiceProvider.get();
    return viewModel;
  }

  public static RecipeListTabletPresenterFactory create(
      final Provider<RecipeRepository> recipeListServiceProvider) {
    return new RecipeListTabletPresenterFactory(recipeListServiceProvider);
  }
}
