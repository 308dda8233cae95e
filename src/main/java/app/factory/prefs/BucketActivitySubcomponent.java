/*
 * Declares the Dagger Android injector for BucketActivity and its nested factory for per-instance
 * creation.
 */
package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.bucket.view.BucketActivity;

public interface BucketActivitySubcomponent extends dagger.android.AndroidInjector<BucketActivity> {

    interface BucketActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<BucketActivity>{}
}
