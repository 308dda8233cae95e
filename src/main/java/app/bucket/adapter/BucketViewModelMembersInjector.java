package app.bucket.adapter;

import androidx.lifecycle.ViewModelProvider;

import ru.talvitra.myfridge.pro.features.bucket.view.BucketActivity;

public final class BucketViewModelMembersInjector implements c.b_2<BucketActivity> {
  /**
   * Sets BucketActivity.viewModelFactory from another package, so that field must stay public.
   */
  public static void injectViewModelFactory(BucketActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
