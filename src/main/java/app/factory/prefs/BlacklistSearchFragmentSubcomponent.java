package app.factory.prefs;

/**
 * Named in full because the phone package also has a BlacklistFragment.
 */
public interface BlacklistSearchFragmentSubcomponent extends dagger.android.AndroidInjector<app.blacklist.ui.BlacklistFragment> {

    interface BlacklistSearchFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<app.blacklist.ui.BlacklistFragment> { }
}
