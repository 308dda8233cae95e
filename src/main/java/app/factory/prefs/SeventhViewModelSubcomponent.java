package app.factory.prefs;

/**
 * Covers the tablet search fragment; the phone search fragment uses TenthViewModelSubcomponent.
 */
public interface SeventhViewModelSubcomponent extends c.c.b_2<app.recipe.search.tablet.TabletSearchFragment> {

    interface SeventhViewModelSubcomponentBuilder extends c.c.b_2.a_2<app.recipe.search.tablet.TabletSearchFragment>{}
}
