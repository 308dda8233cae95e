/*
 * Behaves exactly as RecipeDetailPresenter, under a separate class for ViewModelProvider to key
 * by.
 */
package app.di.recipedetail.phone

import app.di.recipedetail.presenter.RecipeDetailPresenter
import app.di.recipedetail.service.RecipeDetailService

class RecipeDetailPhonePresenter(service: RecipeDetailService) : RecipeDetailPresenter(service)
