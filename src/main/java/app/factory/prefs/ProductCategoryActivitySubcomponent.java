package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.productcategory.view.ProductCategoryActivity;

/**
 * Covers ProductCategoryActivity only; product choosing has its own
 * ProductChooseActivitySubcomponent.
 */
public interface ProductCategoryActivitySubcomponent extends c.c.b_2<ProductCategoryActivity>{

    interface ProductCategoryActivitySubcomponentBuilder extends c.c.b_2.a_2<ProductCategoryActivity> {}
}
