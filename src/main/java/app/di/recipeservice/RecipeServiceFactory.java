/*
 * Provides RecipeService objects with no dependencies. The shared factory sits in INSTANCE, while
 * each get call constructs a separate service.
 */
package app.di.recipeservice;

import app.di.recipeservice.RecipeService;

import dagger.internal.Factory;

public final class RecipeServiceFactory implements Factory<RecipeService> {
  @Override
  public RecipeService get() {
    return new RecipeService();
  }

  public static RecipeServiceFactory getInstance() {
    return INSTANCE;
  }

  public static final RecipeServiceFactory INSTANCE = new RecipeServiceFactory();
}
