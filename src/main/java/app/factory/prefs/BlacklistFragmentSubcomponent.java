package app.factory.prefs;

import app.inject.viewmodel.first.BlacklistFragment;

/**
 * Covers the phone BlacklistFragment; the tablet fragment shares the simple name.
 */
public interface BlacklistFragmentSubcomponent extends dagger.android.AndroidInjector<BlacklistFragment> {

    interface BlacklistFragmentSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<BlacklistFragment> { }
}
