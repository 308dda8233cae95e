/*
 * Hands out RecipeDetailService objects needing no inputs. The single factory in INSTANCE serves
 * every caller, yet each get constructs a new service.
 */
package app.di.recipedetail.service;

import dagger.internal.Factory;

public final class RecipeDetailServiceFactory implements Factory<RecipeDetailService> {
  @Override
  public RecipeDetailService get() {
    return new RecipeDetailService();
  }

  public static RecipeDetailServiceFactory getInstance() {
    return INSTANCE;
  }

  public static final RecipeDetailServiceFactory INSTANCE = new RecipeDetailServiceFactory();
}
