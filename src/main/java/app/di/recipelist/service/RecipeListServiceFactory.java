/*
 * Supplies RecipeRepository objects without dependencies. INSTANCE is the one shared factory, and
 * each get call returns a newly constructed repository.
 */
package app.di.recipelist.service;

import dagger.internal.Factory;

public final class RecipeListServiceFactory implements Factory<RecipeRepository> {
  @Override
  public RecipeRepository get() {
    return new RecipeRepository();
  }

  public static RecipeListServiceFactory getInstance() {
    return INSTANCE;
  }

  public static final RecipeListServiceFactory INSTANCE = new RecipeListServiceFactory();
}
