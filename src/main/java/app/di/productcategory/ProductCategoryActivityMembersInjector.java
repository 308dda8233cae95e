/*
 * Sets the viewModelFactory field of a ProductCategoryActivity. injectMembers obtains the factory
 * from the stored provider and passes it to the static helper, which writes the field directly.
 */
package app.di.productcategory;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.talvitra.myfridge.pro.features.productcategory.view.ProductCategoryActivity;

public final class ProductCategoryActivityMembersInjector implements MembersInjector<ProductCategoryActivity> {
  @Override
  public void injectMembers(ProductCategoryActivity instance) {
    // One provider lookup happens per injection, and the result replaces any factory already
    // assigned to the activity.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProductCategoryActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProductCategoryActivityMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
