/*
 * Supplies CategoryInteractor objects with no dependencies. One shared factory lives in INSTANCE,
 * while each get call still builds a new interactor.
 */
package app.di.recipecategory.service;

import dagger.internal.Factory;

public final class RecipeCategoryServiceFactory implements Factory<CategoryInteractor> {
  @Override
  public CategoryInteractor get() {
    return new CategoryInteractor();
  }

  public static RecipeCategoryServiceFactory getInstance() {
    return INSTANCE;
  }

  public static final RecipeCategoryServiceFactory INSTANCE = new RecipeCategoryServiceFactory();
}
