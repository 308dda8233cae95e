package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.edit.view.EditRecipeActivity;

/**
 * Interface and nested builder both take EditRecipeActivity; keep the two type arguments equal.
 */
public interface EditRecipeActivitySubcomponent extends c.c.b_2<EditRecipeActivity>{

    interface EditRecipeActivitySubcomponentBuilder extends c.c.b_2.a_2<EditRecipeActivity> {}
}
