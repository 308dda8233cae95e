package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.productchoose.ProductChooseActivity;

/**
 * Covers ProductChooseActivity, which is separate from ProductCategoryActivitySubcomponent.
 */
public interface ProductChooseActivitySubcomponent extends c.c.b_2<ProductChooseActivity> {

    interface ProductChooseActivitySubcomponentBuilder extends c.c.b_2.a_2<ProductChooseActivity> {}
}
