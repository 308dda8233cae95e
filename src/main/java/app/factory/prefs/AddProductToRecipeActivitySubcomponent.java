package app.factory.prefs;

import ru.talvitra.myfridge.pro.features.producttorecipe.AddProductToRecipeActivity;

/**
 * Typed on AddProductToRecipeActivity only; the nested builder carries the same type argument.
 */
public interface AddProductToRecipeActivitySubcomponent extends c.c.b_2<AddProductToRecipeActivity> {

    interface AddProductToRecipeActivitySubcomponentBuilder extends c.c.b_2.a_2<AddProductToRecipeActivity> {}
}
