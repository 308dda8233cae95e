/*
 * Hands out RecipeInteractor objects through one shared, stateless factory: getInstance returns
 * that shared INSTANCE, while each get() constructs a fresh interactor.
 */
package app.features.search.data;

import dagger.internal.Factory;

import recipes.interactor.RecipeInteractor;

public final class RecipeInteractorFactory implements Factory<RecipeInteractor> {
  @Override
  public RecipeInteractor get() {
    return new RecipeInteractor();
  }

  public static RecipeInteractorFactory getInstance() {
    return INSTANCE;
  }

  public static final RecipeInteractorFactory INSTANCE = new RecipeInteractorFactory();
}
