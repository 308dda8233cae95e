package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.bucket.view.BucketActivity;

/**
 * Typed on BucketActivity, the class whose factory BucketViewModelMembersInjector assigns.
 */
public interface BucketActivitySubcomponent extends c.c.b_2<BucketActivity> {

    interface BucketActivitySubcomponentBuilder extends c.c.b_2.a_2<BucketActivity>{}
}
