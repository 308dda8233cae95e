/*
 * Defines the AndroidInjector for ProductChooseActivity and the nested factory that Dagger uses to
 * build it per activity.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.productchoose.ProductChooseActivity;

public interface ProductChooseActivitySubcomponent extends dagger.android.AndroidInjector<ProductChooseActivity> {

    interface ProductChooseActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<ProductChooseActivity> {}
}
