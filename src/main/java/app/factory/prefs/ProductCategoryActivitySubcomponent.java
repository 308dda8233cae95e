/*
 * Declares the Dagger Android injector for ProductCategoryActivity and the nested factory that
 * creates it for each activity instance.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.productcategory.view.ProductCategoryActivity;

public interface ProductCategoryActivitySubcomponent extends dagger.android.AndroidInjector<ProductCategoryActivity>{

    interface ProductCategoryActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<ProductCategoryActivity> {}
}
