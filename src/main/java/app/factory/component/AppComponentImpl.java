/*
 * Wires an Android app's activities and fragments to their dependencies through dagger.android.
 * The component keeps a Context and a PrefsProvider, and maps each injectable activity or fragment
 * class to a Provider of a builder for that class's own subcomponent. Injecting the App object
 * hands it a DispatchingAndroidInjector built over that class map. When an activity or fragment is
 * later injected through such a dispatcher, the matching provider yields a fresh builder, whose
 * create rejects null and builds a subcomponent that creates its providers once, in its
 * constructor. Each subcomponent's inject then sets the instance's own dispatcher and either a
 * MapViewModelFactory keyed by view-model class, SharedPreferences, or both.
 */
package app.factory.component;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.AppInjector;
import app.inject.activity.BaseNavigationActivityInjector;
import app.inject.activity.MainActivityInjector;
import app.factory.MapViewModelFactory;
import app.factory.prefs.AddProductToRecipeActivitySubcomponent;
import app.factory.prefs.BlacklistFragmentSubcomponent;
import app.factory.prefs.BlacklistSearchFragmentSubcomponent;
import app.factory.prefs.BucketActivitySubcomponent;
import app.factory.prefs.CacheViewFragmentSubcomponent;
import app.factory.prefs.CreateRecipeFragmentSubcomponent;
import app.factory.prefs.EditRecipeActivitySubcomponent;
import app.factory.prefs.FridgeShoppingFragmentSubcomponent;
import app.factory.prefs.MainActivitySubcomponent;
import app.factory.prefs.NavigationActivitySubcomponent;
import app.factory.prefs.NavigationTabletActivitySubcomponent;
import app.factory.prefs.PreferencesFragmentSubcomponent;
import app.factory.prefs.PreferencesProviderFactory;
import app.factory.prefs.PrefsProvider;
import app.factory.prefs.ProductCategoryActivitySubcomponent;
import app.factory.prefs.ProductChooseActivitySubcomponent;
import app.factory.prefs.RecipeCategoryActivitySubcomponent;
import app.factory.prefs.RecipeDetailPhoneActivitySubcomponent;
import app.factory.prefs.RecipeListPhoneActivitySubcomponent;
import app.factory.prefs.RecipeListTabletActivitySubcomponent;
import app.factory.prefs.RecipeSearchFragmentSubcomponent;
import app.factory.prefs.RefrigeratorFragmentSubcomponent;
import app.factory.prefs.ShoppingFragmentSubcomponent;
import app.factory.prefs.TabletSearchFragmentSubcomponent;
import app.inject.context.ProductRepository;
import app.inject.context.ContextViewModelFactory;
import app.inject.viewmodel.first.FirstViewModelMembersInjector;
import app.inject.viewmodel.first.FirstViewModelFactory;
import app.blacklist.ui.BlacklistFragment;
import app.blacklist.ui.SecondViewModelMembersInjector;
import app.blacklist.ui.SecondViewModelFactory;
import app.blacklist.ui.BlacklistViewModel;
import app.bucket.model.AlphaFactory;
import app.bucket.adapter.BucketViewModel;
import app.bucket.adapter.BetaViewModelFactory;
import app.bucket.adapter.BucketViewModelMembersInjector;
import app.inject.feature.gamma.GammaFactory;
import app.createrecipe.CreateRecipeFragment;
import app.createrecipe.DeltaMembersInjector;
import app.createrecipe.CreateRecipeViewModel;
import app.createrecipe.DeltaFactory;
import app.createrecipe.view.CacheViewFactory;
import app.createrecipe.view.CacheViewMembersInjector;
import app.createrecipe.view.CacheViewPresenter;
import app.di.recipeservice.RecipeServiceFactory;
import app.di.editrecipe.EditRecipeActivityMembersInjector;
import app.di.editrecipe.EditRecipePresenterFactory;
import app.di.editrecipe.EditRecipeViewModel;
import app.features.fridge.data.FridgeRepositoryFactory;
import app.features.fridge.view.recipe.FridgeShoppingMembersInjector;
import app.fridge.recipe.viewmodel.RecipeViewModel;
import app.features.fridge.view.recipe.RecipeViewModelFactory;
import app.shopping.ShoppingFragment;
import app.features.fridge.view.shopping.ShoppingFragmentMembersInjector;
import app.shopping.ShoppingViewModel;
import app.features.fridge.view.shopping.ShoppingViewModelFactory;
import app.di.storage.StorageFactory;
import app.di.storage.SynonymRepository;
import app.di.productcategory.ProductCategoryActivityMembersInjector;
import app.di.productcategory.ProductCategoryPresenterFactory;
import app.di.productcategory.ProductCategoryViewModel;
import app.di.productchoose.ProductChooseActivityMembersInjector;
import app.di.productchoose.ProductChoosePresenter;
import app.di.productchoose.ProductChoosePresenterFactory;
import app.di.producttorecipe.AddProductToRecipeActivityMembersInjector;
import app.di.producttorecipe.AddProductToRecipePresenter;
import app.di.producttorecipe.AddProductToRecipePresenterFactory;
import app.di.recipecategory.service.RecipeCategoryServiceFactory;
import app.di.recipecategory.view.CategoryViewModel;
import app.di.recipecategory.view.RecipeCategoryActivityMembersInjector;
import app.di.recipecategory.view.RecipeCategoryPresenterFactory;
import app.di.recipedetail.service.RecipeDetailServiceFactory;
import app.di.recipedetail.phone.RecipeDetailPhoneActivityMembersInjector;
import app.di.recipedetail.phone.RecipeDetailPhonePresenter;
import app.di.recipedetail.phone.RecipeDetailPhonePresenterFactory;
import app.di.recipedetail.presenter.RecipeDetailPresenter;
import app.di.recipedetail.presenter.RecipeDetailPresenterFactory;
import app.di.recipelist.service.RecipeListServiceFactory;
import app.di.recipelist.phone.RecipeListPhoneActivityMembersInjector;
import app.di.recipelist.phone.RecipeListPhonePresenterFactory;
import app.di.recipelist.phone.RecipeListViewModel;
import app.di.recipelist.tablet.RecipeListTabletActivityMembersInjector;
import app.di.recipelist.tablet.RecipeListTabletPresenterFactory;
import app.di.preferences.storage.PreferencesStorageFactory;
import app.di.preferences.storage.RefrigeratorInteractor;
import app.di.preferences.view.PreferencesActivityMembersInjector;
import app.di.preferences.view.PreferencesPresenterFactory;
import app.di.preferences.view.RefrigeratorViewModel;
import app.refrigerator.search.RefrigeratorFragment;
import app.features.refrigerator.view.search.RefrigeratorFragmentMembersInjector;
import app.features.refrigerator.view.search.RefrigeratorViewModelFactory;
import app.features.search.data.RecipeInteractorFactory;
import recipes.presenter.RecipePresenter;
import app.features.search.view.RecipePresenterFactory;
import app.recipe.search.phone.RecipeSearchFragment;
import app.features.search.view.phone.RecipeSearchMembersInjector;
import app.recipe.search.tablet.TabletSearchFragment;
import app.features.search.view.tablet.TabletSearchMembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

import ru.talvitra.myfridge.pro.App;
import ru.talvitra.myfridge.pro.activity.MainActivity;
import ru.talvitra.myfridge.pro.activity.NavigationActivity;
import ru.talvitra.myfridge.pro.activity.NavigationTabletActivity;
import ru.talvitra.myfridge.pro.features.bucket.view.BucketActivity;
import ru.talvitra.myfridge.pro.features.edit.view.EditRecipeActivity;
import ru.talvitra.myfridge.pro.features.productcategory.view.ProductCategoryActivity;
import ru.talvitra.myfridge.pro.features.productchoose.ProductChooseActivity;
import ru.talvitra.myfridge.pro.features.producttorecipe.AddProductToRecipeActivity;
import ru.talvitra.myfridge.pro.features.recipe.view.phone.RecipeListPhoneActivity;
import ru.talvitra.myfridge.pro.features.recipe.view.tablet.RecipeListTabletActivity;
import ru.talvitra.myfridge.pro.features.recipecategory.view.RecipeCategoryActivity;
import ru.talvitra.myfridge.pro.features.recipedetail.view.phone.RecipeDetailPhoneActivity;

/**
 * Unchecked warnings are silenced for the whole class because the class-keyed injector map and
 * every view-model map below store typed providers through raw Provider casts, and contextOf hands
 * out a raw Provider as well.
 */
@SuppressWarnings("unchecked")
public final class AppComponentImpl implements AppComponent {

  /**
   * Module object passed, together with context, to PreferencesProviderFactory whenever
   * SharedPreferences are requested. It is set once in the constructor, and the inner
   * subcomponents that need preferences reach it through the enclosing instance.
   */
  public final PrefsProvider appModule;
  /**
   * The Context given to Factory.create. It is used directly for preferences, and contextProvider
   * wraps it for the storage, preferences-storage and repository factories that subcomponents
   * build.
   */
  public final Context context;
  /**
   * These provider fields cannot be final because Java only allows a final field to be assigned in
   * a constructor or initializer, and initialize assigns them. injectorFactoryMap reads all of
   * them, so they must be set before any dispatcher is built. This one serves the
   * RecipeSearchFragment key.
   */
  public Provider<RecipeSearchFragmentSubcomponent.RecipeSearchFragmentSubcomponentBuilder>
      listenerFactoryProvider;
  /**
   * Each activity provider from here through addProductFactoryProvider backs one put in
   * injectorFactoryMap. A field name and the builder class it returns do not always share a stem,
   * so follow initialize to see which builder a key actually reaches.
   */
  public Provider<NavigationActivitySubcomponent.NavigationActivitySubcomponentBuilder> navigationFactoryProvider;
  public Provider<NavigationTabletActivitySubcomponent.NavigationTabletActivitySubcomponentBuilder> navigationTabletFactoryProvider;
  /**
   * Keyed under MainActivity. The subcomponent it leads to maps only EditRecipeViewModel.
   */
  public Provider<MainActivitySubcomponent.MainActivitySubcomponentBuilder> mainFactoryProvider;
  public Provider<EditRecipeActivitySubcomponent.EditRecipeActivitySubcomponentBuilder> editRecipeFactoryProvider;
  public Provider<BucketActivitySubcomponent.BucketActivitySubcomponentBuilder> bucketFactoryProvider;
  /**
   * Keyed under RecipeDetailPhoneActivity. Its get() returns a RecipeDetailPhoneBuilder, whose
   * subcomponent builds the six-entry recipe map.
   */
  public Provider<RecipeDetailPhoneActivitySubcomponent.RecipeDetailPhoneActivitySubcomponentBuilder> recipeDetailFactoryProvider;
  public Provider<RecipeListPhoneActivitySubcomponent.RecipeListPhoneActivitySubcomponentBuilder> recipeListPhoneFactoryProvider;
  public Provider<RecipeListTabletActivitySubcomponent.RecipeListTabletActivitySubcomponentBuilder> recipeListTabletFactoryProvider;
  public Provider<ProductCategoryActivitySubcomponent.ProductCategoryActivitySubcomponentBuilder> productCategoryFactoryProvider;
  public Provider<ProductChooseActivitySubcomponent.ProductChooseActivitySubcomponentBuilder> productChooseFactoryProvider;
  public Provider<RecipeCategoryActivitySubcomponent.RecipeCategoryActivitySubcomponentBuilder> recipeCategoryFactoryProvider;
  public Provider<AddProductToRecipeActivitySubcomponent.AddProductToRecipeActivitySubcomponentBuilder> addProductFactoryProvider;
  /**
   * Keyed under TabletSearchFragment. Its get() returns a LabelBuilder, and the resulting
   * subcomponent maps only RecipePresenter.
   */
  public Provider<TabletSearchFragmentSubcomponent.TabletSearchFragmentSubcomponentBuilder>
      detailsFactoryProvider;
  /**
   * Registered under app.inject.viewmodel.first.BlacklistFragment.
   */
  public Provider<BlacklistFragmentSubcomponent.BlacklistFragmentSubcomponentBuilder> cartFactoryProvider;
  /**
   * Registered under the imported tablet BlacklistFragment.
   */
  public Provider<BlacklistSearchFragmentSubcomponent.BlacklistSearchFragmentSubcomponentBuilder>
      ingredientFactoryProvider;
  /**
   * Keyed under the imported CreateRecipeFragment. Its get() returns an IngredientBuilder, whose
   * subcomponent injects the factory through DeltaMembersInjector.
   */
  public Provider<CreateRecipeFragmentSubcomponent.CreateRecipeFragmentSubcomponentBuilder>
      categoryFactoryProvider;
  /**
   * Registered under app.createrecipe.view.CreateRecipeFragment.
   */
  public Provider<CacheViewFragmentSubcomponent.CacheViewFragmentSubcomponentBuilder>
      productFactoryProvider;
  /**
   * Registered under app.di.preferences.view.RefrigeratorFragment.
   */
  public Provider<PreferencesFragmentSubcomponent.PreferencesFragmentSubcomponentBuilder> recipeFactoryProvider;
  /**
   * Registered under the imported tablet RefrigeratorFragment.
   */
  public Provider<RefrigeratorFragmentSubcomponent.RefrigeratorFragmentSubcomponentBuilder> recipeListFactoryProvider;
  /**
   * Registered under the imported phone ShoppingFragment.
   */
  public Provider<ShoppingFragmentSubcomponent.ShoppingFragmentSubcomponentBuilder> detailPhoneFactoryProvider;
  /**
   * Registered under app.fridge.recipe.viewmodel.ShoppingFragment.
   */
  public Provider<FridgeShoppingFragmentSubcomponent.FridgeShoppingFragmentSubcomponentBuilder>  viewModelFactoryProvider;
  /**
   * Wraps context in an InstanceFactory so subcomponent factories can take it as a Provider. It is
   * assigned last in initialize, and inner classes read it through contextOf.
   */
  public Provider<Context> contextProvider;

  /**
   * Stores both arguments before initialize runs. initialize only creates provider objects and
   * wraps contextParam, so no subcomponent is built here, and appModule is not read until an
   * injection or a sharedPreferences call.
   */
  public AppComponentImpl(PrefsProvider appModuleParam, Context contextParam) {
    this.context = contextParam;
    this.appModule = appModuleParam;
    initialize(appModuleParam, contextParam);

  }

  /**
   * Static bridge that lets an inner subcomponent fetch SharedPreferences from a given component.
   * The two navigation subcomponents call it with AppComponentImpl.this. Each call goes through
   * sharedPreferences(), so nothing is cached here.
   */
  public static SharedPreferences preferences(AppComponentImpl appComponentImpl) {
    return appComponentImpl.sharedPreferences();
  }

  /**
   * Returns the raw-typed contextProvider so the StorageFactory, PreferencesStorageFactory and
   * ContextViewModelFactory calls in subcomponents can take it. The field is only non-null after
   * initialize has run, which the constructor guarantees before any subcomponent exists.
   */
  public static Provider contextOf(AppComponentImpl appComponentImpl){
    return appComponentImpl.contextProvider;
  }

  /**
   * Entry point for callers. It returns a new Factory whose create checks the Context and builds a
   * component with a fresh PrefsProvider.
   */
  public static AppComponent.Factory builder() {
    return new Factory();
  }

  /**
   * Delegates to injectApp and drops its return value. The App receives a dispatcher built over
   * the 22-entry map as it stands at the moment of this call.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void inject(App instance) {
    injectApp(instance);
  }

  // Injector factories keyed by the activity or fragment class they inject.
  public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryMap() {
    // The 22 passed to newMapBuilder equals the number of put calls below. It only sizes the
    // backing map, so keep it equal to the entry count when an entry is added or removed. Four
    // pairs of keys share a simple name: BlacklistFragment, CreateRecipeFragment,
    // RefrigeratorFragment and ShoppingFragment. In each pair the bare name means the imported
    // class and the other is written fully qualified, so each pair stays two distinct keys. Each
    // value is cast through the raw Provider type because Java generics are invariant. A Provider
    // of a specific subcomponent builder is not assignable to Provider<AndroidInjector.Factory<?>>
    // as written, so the compiler accepts the put only after the raw cast. The map is rebuilt on
    // every call and nothing caches it.
    return MapBuilder
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22)
        .put(RecipeSearchFragment.class, (Provider) listenerFactoryProvider)
        .put(NavigationActivity.class, (Provider) navigationFactoryProvider)
        .put(NavigationTabletActivity.class, (Provider) navigationTabletFactoryProvider)
        .put(MainActivity.class, (Provider) mainFactoryProvider)
        .put(EditRecipeActivity.class, (Provider) editRecipeFactoryProvider)
        .put(BucketActivity.class, (Provider) bucketFactoryProvider)
        .put(RecipeDetailPhoneActivity.class, (Provider) recipeDetailFactoryProvider)
        .put(RecipeListPhoneActivity.class, (Provider) recipeListPhoneFactoryProvider)
        .put(RecipeListTabletActivity.class, (Provider) recipeListTabletFactoryProvider)
        .put(ProductCategoryActivity.class, (Provider) productCategoryFactoryProvider)
        .put(ProductChooseActivity.class, (Provider) productChooseFactoryProvider)
        .put(RecipeCategoryActivity.class, (Provider) recipeCategoryFactoryProvider)
        .put(AddProductToRecipeActivity.class, (Provider) addProductFactoryProvider)
        .put(
            TabletSearchFragment.class,
            (Provider) detailsFactoryProvider)
        .put(
            app.inject.viewmodel.first.BlacklistFragment.class,
            (Provider) cartFactoryProvider)
        .put(
            BlacklistFragment.class,
            (Provider) ingredientFactoryProvider)
        .put(
            CreateRecipeFragment.class,
            (Provider) categoryFactoryProvider)
        .put(
            app.createrecipe.view.CreateRecipeFragment.class,
            (Provider) productFactoryProvider)
        .put(
            app.di.preferences.view.RefrigeratorFragment.class,
            (Provider) recipeFactoryProvider)
        .put(
            RefrigeratorFragment.class,
            (Provider) recipeListFactoryProvider)
        .put(
            ShoppingFragment.class,
            (Provider) detailPhoneFactoryProvider)
        .put(
            app.fridge.recipe.viewmodel.ShoppingFragment.class,
            (Provider) viewModelFactoryProvider)
        .build();
  }

  /**
   * Asks PreferencesProviderFactory for SharedPreferences from the module and context on every
   * call. This component keeps no reference to the result, so whether two calls share one instance
   * depends on that factory alone.
   */
  public SharedPreferences sharedPreferences() {
    return PreferencesProviderFactory.providePreferences(appModule, context);
  }

  /**
   * Builds a new DispatchingAndroidInjector on each call from a freshly built class-keyed map and
   * an empty second map, so only class keys are supplied. Every injectMembers below calls this
   * method, so each injected activity or fragment gets its own dispatcher over the same 22
   * entries. For example, injecting a NavigationActivity and then a RecipeSearchFragment builds
   * the map twice and creates two dispatchers.
   */
  @SuppressWarnings("unchecked")
  public DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactoryMap(), Collections.emptyMap());
  }

  /**
   * Hands a new dispatcher to AppInjector.inject, then returns the same App it was given so
   * callers can chain on it.
   */
  public App injectApp(App instance) {
    AppInjector.inject(instance, dispatchingAndroidInjector());
    return instance;
  }

  /**
   * Creates one anonymous Provider per injectable class. Each get() returns a new builder, so no
   * builder or subcomponent is shared between two injections. The context wrapper is created last:
   * nothing in this method reads it, and subcomponents only read it when they are constructed
   * later, during injection.
   */
  public void initialize(
      final PrefsProvider appModuleParam, final Context contextParam) {
    // Example trace: when a dispatcher injects a RecipeSearchFragment, it finds this provider
    // under RecipeSearchFragment.class and calls get() to obtain a new
    // RecipeSearchFragmentSubcomponentBuilder. It then calls create with the fragment, and the new
    // subcomponent's inject sets the fragment's dispatcher and a factory whose map holds only
    // RecipePresenter.
    this.listenerFactoryProvider =
        new Provider<RecipeSearchFragmentSubcomponent.RecipeSearchFragmentSubcomponentBuilder>() {
          @Override
          public RecipeSearchFragmentSubcomponent.RecipeSearchFragmentSubcomponentBuilder get() {
            return new RecipeSearchFragmentSubcomponentBuilder();
          }
        };
    // Both navigation providers lead to subcomponents that create no providers of their own and
    // inject SharedPreferences instead of a view-model factory.
    this.navigationFactoryProvider =
        new Provider<NavigationActivitySubcomponent.NavigationActivitySubcomponentBuilder>() {
          @Override
          public NavigationActivitySubcomponent.NavigationActivitySubcomponentBuilder get() {
            return new NavigationBuilder();
          }
        };
    this.navigationTabletFactoryProvider =
        new Provider<NavigationTabletActivitySubcomponent.NavigationTabletActivitySubcomponentBuilder>() {
          @Override
          public NavigationTabletActivitySubcomponent.NavigationTabletActivitySubcomponentBuilder get() {
            return new NavigationTabletBuilder();
          }
        };
    this.mainFactoryProvider =
        new Provider<MainActivitySubcomponent.MainActivitySubcomponentBuilder>() {
          @Override
          public MainActivitySubcomponent.MainActivitySubcomponentBuilder get() {
            return new MainBuilder();
          }
        };
    // EditRecipeBuilder leads to the same EditRecipeViewModel wiring as MainBuilder, but the
    // factory goes through EditRecipeActivityMembersInjector instead of MainActivityInjector.
    this.editRecipeFactoryProvider =
        new Provider<EditRecipeActivitySubcomponent.EditRecipeActivitySubcomponentBuilder>() {
          @Override
          public EditRecipeActivitySubcomponent.EditRecipeActivitySubcomponentBuilder get() {
            return new EditRecipeBuilder();
          }
        };;
    // BucketBuilder's subcomponent is the only one in this class whose view model comes from
    // BetaViewModelFactory over AlphaFactory.
    this.bucketFactoryProvider =
        new Provider<BucketActivitySubcomponent.BucketActivitySubcomponentBuilder>() {
          @Override
          public BucketActivitySubcomponent.BucketActivitySubcomponentBuilder get() {
            return new BucketBuilder();
          }
        };
    this.recipeDetailFactoryProvider =
        new Provider<RecipeDetailPhoneActivitySubcomponent.RecipeDetailPhoneActivitySubcomponentBuilder>() {
          @Override
          public RecipeDetailPhoneActivitySubcomponent.RecipeDetailPhoneActivitySubcomponentBuilder
          get() {
            return new RecipeDetailPhoneBuilder();
          }
        };
    // RecipeListPhoneBuilder's subcomponent builds the same seven recipe providers as the detail,
    // tablet create-recipe and imported create-recipe subcomponents.
    this.recipeListPhoneFactoryProvider =
        new Provider<RecipeListPhoneActivitySubcomponent.RecipeListPhoneActivitySubcomponentBuilder>() {
          @Override
          public RecipeListPhoneActivitySubcomponent.RecipeListPhoneActivitySubcomponentBuilder
          get() {
            return new RecipeListPhoneBuilder();
          }
        };
    // RecipeListTabletBuilder's subcomponent builds that same recipe set plus one more provider,
    // for an eight-provider, seven-entry map.
    this.recipeListTabletFactoryProvider =
        new Provider<RecipeListTabletActivitySubcomponent.RecipeListTabletActivitySubcomponentBuilder>() {
          @Override
          public RecipeListTabletActivitySubcomponent.RecipeListTabletActivitySubcomponentBuilder
          get() {
            return new RecipeListTabletBuilder();
          }
        };
    // The ProductCategory, ProductChoose and AddProduct builders lead to subcomponents with
    // identical four-provider wiring and identical three-entry maps. They differ only in activity
    // type and in the members injector that receives the factory.
    this.productCategoryFactoryProvider =
        new Provider<ProductCategoryActivitySubcomponent.ProductCategoryActivitySubcomponentBuilder>() {
          @Override
          public ProductCategoryActivitySubcomponent.ProductCategoryActivitySubcomponentBuilder get() {
            return new ProductCategoryBuilder();
          }
        };
    this.productChooseFactoryProvider =
        new Provider<ProductChooseActivitySubcomponent.ProductChooseActivitySubcomponentBuilder>() {
          @Override
          public ProductChooseActivitySubcomponent.ProductChooseActivitySubcomponentBuilder get() {
            return new ProductChooseBuilder();
          }
        };
    // RecipeCategoryActivityBuilder's subcomponent merges the product presenter set and the recipe
    // set into one nine-entry map.
    this.recipeCategoryFactoryProvider =
        new Provider<RecipeCategoryActivitySubcomponent.RecipeCategoryActivitySubcomponentBuilder>() {
          @Override
          public RecipeCategoryActivitySubcomponent.RecipeCategoryActivitySubcomponentBuilder
          get() {
            return new RecipeCategoryActivityBuilder();
          }
        };
    this.addProductFactoryProvider =
        new Provider<AddProductToRecipeActivitySubcomponent.AddProductToRecipeActivitySubcomponentBuilder>() {
          @Override
          public AddProductToRecipeActivitySubcomponent.AddProductToRecipeActivitySubcomponentBuilder
          get() {
            return new AddProductBuilder();
          }
        };
    // LabelBuilder serves the TabletSearchFragment key, so a change to the tablet search
    // subcomponent belongs in LabelSubcomponent.
    this.detailsFactoryProvider =
        new Provider<TabletSearchFragmentSubcomponent.TabletSearchFragmentSubcomponentBuilder>() {
          @Override
          public TabletSearchFragmentSubcomponent.TabletSearchFragmentSubcomponentBuilder get() {
            return new LabelBuilder();
          }
        };
    // The builder returned here serves the phone BlacklistFragment.
    this.cartFactoryProvider =
        new Provider<BlacklistFragmentSubcomponent.BlacklistFragmentSubcomponentBuilder>() {
          @Override
          public BlacklistFragmentSubcomponent.BlacklistFragmentSubcomponentBuilder get() {
            return new CartItemBuilder();
          }
        };
    // The builder returned here serves the imported tablet BlacklistFragment.
    this.ingredientFactoryProvider =
        new Provider<BlacklistSearchFragmentSubcomponent.BlacklistSearchFragmentSubcomponentBuilder>() {
          @Override
          public BlacklistSearchFragmentSubcomponent.BlacklistSearchFragmentSubcomponentBuilder get() {
            return new CartBuilder();
          }
        };;
    // IngredientBuilder serves the imported CreateRecipeFragment key, the bare-named one of the
    // two CreateRecipeFragment keys in injectorFactoryMap.
    this.categoryFactoryProvider =
        new Provider<CreateRecipeFragmentSubcomponent.CreateRecipeFragmentSubcomponentBuilder>() {
          @Override
          public CreateRecipeFragmentSubcomponent.CreateRecipeFragmentSubcomponentBuilder get() {
            return new IngredientBuilder();
          }
        };
    // The builder returned here serves the tablet CreateRecipeFragment.
    this.productFactoryProvider =
        new Provider<CacheViewFragmentSubcomponent.CacheViewFragmentSubcomponentBuilder>() {
          @Override
          public CacheViewFragmentSubcomponent.CacheViewFragmentSubcomponentBuilder get() {
            return new RecipeCategoryBuilder();
          }
        };
    // The builder returned here serves the phone RefrigeratorFragment.
    this.recipeFactoryProvider =
        new Provider<PreferencesFragmentSubcomponent.PreferencesFragmentSubcomponentBuilder>() {
          @Override
          public PreferencesFragmentSubcomponent.PreferencesFragmentSubcomponentBuilder get() {
            return new RecipeListBuilder();
          }
        };
    // The builder returned here serves the imported tablet RefrigeratorFragment.
    this.recipeListFactoryProvider =
        new Provider<RefrigeratorFragmentSubcomponent.RefrigeratorFragmentSubcomponentBuilder>() {
          @Override
          public RefrigeratorFragmentSubcomponent.RefrigeratorFragmentSubcomponentBuilder get() {
            return new RecipeBuilder();
          }
        };

    // ProductBuilder serves the imported ShoppingFragment key. Its subcomponent has the same
    // wiring as the one behind viewModelFactoryProvider.
    this.detailPhoneFactoryProvider =
        new Provider<ShoppingFragmentSubcomponent.ShoppingFragmentSubcomponentBuilder>() {
          @Override
          public ShoppingFragmentSubcomponent.ShoppingFragmentSubcomponentBuilder get() {
            return new ProductBuilder();
          }
        };

    // The builder returned here serves the tablet ShoppingFragment.
    this.viewModelFactoryProvider =
        new Provider<FridgeShoppingFragmentSubcomponent.FridgeShoppingFragmentSubcomponentBuilder>() {
          @Override
          public FridgeShoppingFragmentSubcomponent.FridgeShoppingFragmentSubcomponentBuilder get() {
            return new MealPlanBuilder();
          }
        };

    // InstanceFactory.create rejects a null instance, and Factory.create has already checked
    // context, so this provider hands back that one Context on every get().
    this.contextProvider = InstanceFactory.create(contextParam);
  }

  /**
   * The only creation path this class offers. Each create call yields an independent
   * AppComponentImpl with its own PrefsProvider and provider fields, so two components share
   * nothing but the Context they were given.
   */
  public static final class Factory implements AppComponent.Factory {


    @Override
    public AppComponent create(Context context) {
      // A null Context fails here with a NullPointerException before any component state exists.
      Preconditions.checkNotNull(context);
      // Each component gets a new PrefsProvider from its no-argument constructor, and the Context
      // is passed through unchanged.
      return new AppComponentImpl(new PrefsProvider(),context);
    }
  }

  /**
   * The builder that listenerFactoryProvider hands out. create returns a new subcomponent on every
   * call, so each fragment instance gets its own set of providers from this class.
   */
  public final class RecipeSearchFragmentSubcomponentBuilder
      implements RecipeSearchFragmentSubcomponent.RecipeSearchFragmentSubcomponentBuilder {

    @Override
    public RecipeSearchFragmentSubcomponent create(RecipeSearchFragment seed) {
      // Rejects a null fragment with a NullPointerException before any provider is created. Every
      // builder's create in this class starts with the same check.
      Preconditions.checkNotNull(seed);
      return new RecipeSearchFragmentSubcomponentImpl(seed);
    }
  }

  /**
   * Subcomponent for RecipeSearchFragment with one view model, RecipePresenter, built by
   * RecipePresenterFactory over RecipeInteractorFactory's instance. LabelSubcomponent has the same
   * single-entry wiring for TabletSearchFragment.
   */
  public final class RecipeSearchFragmentSubcomponentImpl
      implements RecipeSearchFragmentSubcomponent {

    public Provider<RecipePresenter> recipePresenterProvider;

    public RecipeSearchFragmentSubcomponentImpl(RecipeSearchFragment seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(RecipeSearchFragment seed) {
      // The provider is built once here and reused by every viewModelMap call on this
      // subcomponent, so each MapViewModelFactory built for it holds this same Provider object.
      this.recipePresenterProvider = RecipePresenterFactory.create(RecipeInteractorFactory.getInstance());
    }

    @Override
    public void inject(RecipeSearchFragment instance) {
      injectMembers(instance);
    }

    /**
     * Sets the fragment's dispatcher first, then its view-model factory, the same order every
     * subcomponent here uses. Both arguments are built on this call: a new dispatcher over the
     * 22-entry map and a new MapViewModelFactory.
     */
    @SuppressWarnings("unchecked")
    public RecipeSearchFragment injectMembers(RecipeSearchFragment recipeSearchFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(recipeSearchFragment, dispatchingAndroidInjector());
      RecipeSearchMembersInjector.injectViewModelFactory(recipeSearchFragment, viewModelFactory());
      return recipeSearchFragment;
    }

    /**
     * Wraps the current map in a new MapViewModelFactory each time it is called. Within this
     * subcomponent only injectMembers calls it, once per injection.
     */
    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    /**
     * Collections.singletonMap gives an immutable one-entry map, so a lookup for any class other
     * than RecipePresenter finds no entry. Adding a second view model means switching to
     * MapBuilder, as the larger subcomponents do.
     */
    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          RecipePresenter.class,
          (Provider) recipePresenterProvider);
    }
  }

  /**
   * Builder under the NavigationActivity key. Its create rejects a null activity and returns a
   * NavigationSubcomponent.
   */
  public final class NavigationBuilder implements
      NavigationActivitySubcomponent.NavigationActivitySubcomponentBuilder {

    @Override
    public NavigationActivitySubcomponent create(NavigationActivity seed) {
      Preconditions.checkNotNull(seed);
      return new NavigationSubcomponent(seed);
    }
  }

  /**
   * Holds no providers. All work happens in injectMembers, which reaches the outer component's
   * dispatcher and preferences through the enclosing instance.
   */
  public final class NavigationSubcomponent
      implements NavigationActivitySubcomponent {

   public NavigationSubcomponent(NavigationActivity seed) {}

    @Override
    public void inject(NavigationActivity instance) {
      injectMembers(instance);
    }

    public NavigationActivity injectMembers(NavigationActivity baseNavigationActivity) {
      // Activities take their dispatcher through DaggerAppCompatActivity_MembersInjector. The
      // fragment subcomponents further down use DaggerFragment_MembersInjector for the same first
      // step.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(baseNavigationActivity, dispatchingAndroidInjector());
      // Preferences come from the static preferences helper called with the enclosing instance. It
      // ends in sharedPreferences(), so PreferencesProviderFactory is asked again on every
      // injection of this activity.
      BaseNavigationActivityInjector.injectPreferences(baseNavigationActivity,preferences(AppComponentImpl.this));
      return baseNavigationActivity;
    }
  }

  public final class NavigationTabletBuilder implements
      NavigationTabletActivitySubcomponent.NavigationTabletActivitySubcomponentBuilder {

    @Override
    public NavigationTabletActivitySubcomponent create(NavigationTabletActivity seed) {
      Preconditions.checkNotNull(seed);
      return new NavigationTabletSubcomponent(seed);
    }
  }

  /**
   * Subcomponent for NavigationTabletActivity. It creates no providers, and its only injected member
   * besides the dispatcher is SharedPreferences.
   */
  public final class NavigationTabletSubcomponent
      implements NavigationTabletActivitySubcomponent {

   public NavigationTabletSubcomponent(NavigationTabletActivity seed) {}

    @Override
    public void inject(NavigationTabletActivity instance) {
      injectMembers(instance);
    }

    public NavigationTabletActivity injectMembers(NavigationTabletActivity baseNavigationActivity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(baseNavigationActivity, dispatchingAndroidInjector());
      // Uses the same BaseNavigationActivityInjector setter as NavigationSubcomponent, so both
      // navigation activities get preferences built from the same module and context.
      BaseNavigationActivityInjector.injectPreferences(baseNavigationActivity,preferences(AppComponentImpl.this));
      return baseNavigationActivity;
    }
  }

  public final class MainBuilder implements MainActivitySubcomponent.MainActivitySubcomponentBuilder {

    @Override
    public MainActivitySubcomponent create(MainActivity seed) {
      Preconditions.checkNotNull(seed);
      return new MainSubcomponent(seed);
    }
  }

  /**
   * Subcomponent for MainActivity with a single EditRecipeViewModel entry. EditRecipeSubcomponent
   * builds the same kind of provider for EditRecipeActivity, so both activities resolve that
   * view-model class through their own subcomponents.
   */
  public final class MainSubcomponent implements MainActivitySubcomponent {

    public Provider<EditRecipeViewModel> editRecipeViewModelProvider;

    public MainSubcomponent(MainActivity seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(MainActivity seed) {

      // RecipeServiceFactory.getInstance() supplies the argument. The resulting provider is stored
      // so each viewModelMap call can return it without rebuilding.
      this.editRecipeViewModelProvider = EditRecipePresenterFactory.create(RecipeServiceFactory.getInstance());
    }

    @Override
    public void inject(MainActivity instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public MainActivity injectMembers(MainActivity mainActivity) {

      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(mainActivity, dispatchingAndroidInjector());
      // MainActivityInjector receives the factory. A lookup for any class other than
      // EditRecipeViewModel finds nothing in the singleton map behind it.
      MainActivityInjector.injectViewModelFactory(mainActivity, viewModelFactory());
      return mainActivity;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {

      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          EditRecipeViewModel.class,
          (Provider) editRecipeViewModelProvider);
    }
  }

  public final class EditRecipeBuilder implements EditRecipeActivitySubcomponent.EditRecipeActivitySubcomponentBuilder {

    @Override
    public EditRecipeActivitySubcomponent create(EditRecipeActivity seed) {
      Preconditions.checkNotNull(seed);
      return new EditRecipeSubcomponent(seed);
    }
  }

  /**
   * Same single-entry wiring as MainSubcomponent, injected through
   * EditRecipeActivityMembersInjector instead of MainActivityInjector.
   */
  public final class EditRecipeSubcomponent implements EditRecipeActivitySubcomponent {

    public Provider<EditRecipeViewModel> editRecipeViewModelProvider;

    public EditRecipeSubcomponent(EditRecipeActivity seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(EditRecipeActivity seed) {
      this.editRecipeViewModelProvider =  EditRecipePresenterFactory.create(RecipeServiceFactory.getInstance());
    }

    @Override
    public void inject(EditRecipeActivity instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public EditRecipeActivity injectMembers(EditRecipeActivity editRecipeActivity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(editRecipeActivity, dispatchingAndroidInjector());
      EditRecipeActivityMembersInjector.injectViewModelFactory(editRecipeActivity, viewModelFactory());
      return editRecipeActivity;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          EditRecipeViewModel.class,
          (Provider) editRecipeViewModelProvider);
    }
  }

  public final class BucketBuilder implements BucketActivitySubcomponent.BucketActivitySubcomponentBuilder {

    @Override
    public BucketActivitySubcomponent create(BucketActivity seed) {
      Preconditions.checkNotNull(seed);
      return new BucketSubcomponent(seed);
    }
  }

  /**
   * Subcomponent for BucketActivity with one entry, BucketViewModel, held in a singleton map like
   * the other one-entry subcomponents.
   */
  public final class BucketSubcomponent implements BucketActivitySubcomponent {

    public Provider<BucketViewModel> bucketViewModelProvider;

    public BucketSubcomponent(BucketActivity seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(BucketActivity seed) {
      // The service here comes from AlphaFactory.create(), called once per subcomponent,
      // not from a getInstance() call.
      this.bucketViewModelProvider = BetaViewModelFactory.create(AlphaFactory.create());
    }

    @Override
    public void inject(BucketActivity instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public BucketActivity injectMembers(BucketActivity bucketActivity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(bucketActivity, dispatchingAndroidInjector());
      // BucketViewModelMembersInjector receives a factory that knows only BucketViewModel.
      BucketViewModelMembersInjector.injectViewModelFactory(bucketActivity, viewModelFactory());
      return bucketActivity;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          BucketViewModel.class,
          (Provider) bucketViewModelProvider);
    }
  }

  public final class RecipeDetailPhoneBuilder
      implements RecipeDetailPhoneActivitySubcomponent.RecipeDetailPhoneActivitySubcomponentBuilder {

    @Override
    public RecipeDetailPhoneActivitySubcomponent create(RecipeDetailPhoneActivity seed) {
      Preconditions.checkNotNull(seed);
      return new RecipeDetailPhoneSubcomponent(seed);
    }
  }

  /**
   * Subcomponent for RecipeDetailPhoneActivity holding seven providers, six of which appear in the
   * view-model map. synonymRepositoryProvider has no key of its own and serves only as an input to
   * cacheViewPresenterProvider. RecipeListPhoneSubcomponent, RecipeCategorySubcomponent and
   * IngredientSubcomponent repeat this exact set.
   */
  public final class RecipeDetailPhoneSubcomponent
      implements RecipeDetailPhoneActivitySubcomponent {

    public Provider<RecipeListViewModel> recipeListViewModelProvider;

    public Provider<CreateRecipeViewModel> createRecipeViewModelProvider;

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<CacheViewPresenter> cacheViewPresenterProvider;

    public Provider<RecipeDetailPresenter> recipeDetailPresenterProvider;

    public Provider<CategoryViewModel> categoryViewModelProvider;

    public Provider<RecipeDetailPhonePresenter> recipeDetailPhonePresenterProvider;

    public RecipeDetailPhoneSubcomponent(RecipeDetailPhoneActivity seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(RecipeDetailPhoneActivity seed) {
      // RecipeListPhonePresenterFactory builds the RecipeListViewModel entry from
      // RecipeListServiceFactory's instance. The tablet subcomponent reuses this same call for its
      // phone-typed entry.
      this.recipeListViewModelProvider = RecipeListPhonePresenterFactory.create(RecipeListServiceFactory.getInstance());
      this.createRecipeViewModelProvider = DeltaFactory.create(GammaFactory.create());
      // This field must be assigned before the next statement reads it. Moving it lower would pass
      // null to CacheViewFactory, because Java reads the field's current value at the call.
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      // GammaFactory.create() is called a second time here. It is not the value
      // passed to createRecipeViewModelProvider on the line above.
      this.cacheViewPresenterProvider =
          CacheViewFactory.create(GammaFactory.create(), synonymRepositoryProvider);
      // RecipeDetailServiceFactory.getInstance() goes to two different presenter factories,
      // RecipeDetailPresenterFactory here and RecipeDetailPhonePresenterFactory two lines below.
      this.recipeDetailPresenterProvider = RecipeDetailPresenterFactory.create(RecipeDetailServiceFactory.getInstance());
      this.categoryViewModelProvider = RecipeCategoryPresenterFactory.create(RecipeCategoryServiceFactory.getInstance());
      this.recipeDetailPhonePresenterProvider = RecipeDetailPhonePresenterFactory.create(RecipeDetailServiceFactory.getInstance());
    }

    @Override
    public void inject(RecipeDetailPhoneActivity instance) {
      injectMembers(instance);
    }

    /**
     * The injected factory can serve any of the six mapped classes. The activity receives it
     * through RecipeDetailPhoneActivityMembersInjector, after the dispatcher is set.
     */
    @SuppressWarnings("unchecked")
    public RecipeDetailPhoneActivity injectMembers(RecipeDetailPhoneActivity recipeDetailPhoneActivity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(recipeDetailPhoneActivity, dispatchingAndroidInjector());
      RecipeDetailPhoneActivityMembersInjector.injectViewModelFactory(recipeDetailPhoneActivity, viewModelFactory());
      return recipeDetailPhoneActivity;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    /**
     * Builds a new six-entry map on each call. The size hint 6 matches the six put calls, and
     * every key is a distinct Class object, so no entry overwrites another.
     */
    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(RecipeListViewModel.class, (Provider) recipeListViewModelProvider)
          .put(CreateRecipeViewModel.class, (Provider) createRecipeViewModelProvider)
          .put(CacheViewPresenter.class, (Provider) cacheViewPresenterProvider)
          .put(RecipeDetailPresenter.class, (Provider) recipeDetailPresenterProvider)
          .put(CategoryViewModel.class, (Provider) categoryViewModelProvider)
          .put(RecipeDetailPhonePresenter.class, (Provider) recipeDetailPhonePresenterProvider)
          .build();
    }
  }

  public final class RecipeListPhoneBuilder
      implements RecipeListPhoneActivitySubcomponent.RecipeListPhoneActivitySubcomponentBuilder {

    @Override
    public RecipeListPhoneActivitySubcomponent create(RecipeListPhoneActivity seed) {
      Preconditions.checkNotNull(seed);
      return new RecipeListPhoneSubcomponent(seed);
    }
  }

  /**
   * Same seven providers and six-entry map as RecipeDetailPhoneSubcomponent, reached through the
   * RecipeListPhoneActivity key and injected via RecipeListPhoneActivityMembersInjector.
   */
  public final class RecipeListPhoneSubcomponent
      implements RecipeListPhoneActivitySubcomponent {

    public Provider<RecipeListViewModel> recipeListViewModelProvider;

    public Provider<CreateRecipeViewModel> createRecipeViewModelProvider;

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<CacheViewPresenter> cacheViewPresenterProvider;

    public Provider<RecipeDetailPresenter> recipeDetailPresenterProvider;

    public Provider<CategoryViewModel> categoryViewModelProvider;

    public Provider<RecipeDetailPhonePresenter> recipeDetailPhonePresenterProvider;

    public RecipeListPhoneSubcomponent(RecipeListPhoneActivity seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(RecipeListPhoneActivity seed) {
      this.recipeListViewModelProvider = RecipeListPhonePresenterFactory.create(RecipeListServiceFactory.getInstance());
      this.createRecipeViewModelProvider = DeltaFactory.create(GammaFactory.create());
      // As in the detail subcomponent, synonymRepositoryProvider has to come before the
      // CacheViewFactory call that takes it.
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.cacheViewPresenterProvider =
          CacheViewFactory.create(GammaFactory.create(), synonymRepositoryProvider);
      this.recipeDetailPresenterProvider = RecipeDetailPresenterFactory.create(RecipeDetailServiceFactory.getInstance());
      this.categoryViewModelProvider = RecipeCategoryPresenterFactory.create(RecipeCategoryServiceFactory.getInstance());
      this.recipeDetailPhonePresenterProvider = RecipeDetailPhonePresenterFactory.create(RecipeDetailServiceFactory.getInstance());
    }

    @Override
    public void inject(RecipeListPhoneActivity instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public RecipeListPhoneActivity injectMembers(RecipeListPhoneActivity recipeListPhoneActivity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(recipeListPhoneActivity, dispatchingAndroidInjector());
      RecipeListPhoneActivityMembersInjector.injectViewModelFactory(recipeListPhoneActivity, viewModelFactory());
      return recipeListPhoneActivity;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Keys and providers mirror the detail subcomponent's map one for one. The six puts match
      // the size hint of 6.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(RecipeListViewModel.class, (Provider) recipeListViewModelProvider)
          .put(CreateRecipeViewModel.class, (Provider) createRecipeViewModelProvider)
          .put(CacheViewPresenter.class, (Provider) cacheViewPresenterProvider)
          .put(RecipeDetailPresenter.class, (Provider) recipeDetailPresenterProvider)
          .put(CategoryViewModel.class, (Provider) categoryViewModelProvider)
          .put(RecipeDetailPhonePresenter.class, (Provider) recipeDetailPhonePresenterProvider)
          .build();
    }
  }

  public final class RecipeListTabletBuilder
      implements RecipeListTabletActivitySubcomponent.RecipeListTabletActivitySubcomponentBuilder {

    @Override
    public RecipeListTabletActivitySubcomponent create(RecipeListTabletActivity seed) {
      Preconditions.checkNotNull(seed);
      return new RecipeListTabletSubcomponent(seed);
    }
  }

  /**
   * Subcomponent for RecipeListTabletActivity. It reuses the phone presenter factories and adds the tablet
   * RecipeListViewModel its activity asks for.
   */
  public final class RecipeListTabletSubcomponent implements RecipeListTabletActivitySubcomponent {

    public Provider<RecipeListViewModel> recipeListViewModelProvider;

    public Provider<CreateRecipeViewModel> createRecipeViewModelProvider;

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<CacheViewPresenter> cacheViewPresenterProvider;

    public Provider<RecipeDetailPresenter> recipeDetailPresenterProvider;

    public Provider<CategoryViewModel> categoryViewModelProvider;

    public Provider<RecipeDetailPhonePresenter> recipeDetailPhonePresenterProvider;

    /**
     * Typed with the fully qualified tablet RecipeListViewModel because the bare name already
     * refers to the imported phone-package class held by recipeListViewModelProvider. Both end up
     * as separate keys in the map.
     */
    public Provider<app.di.recipelist.tablet.RecipeListViewModel> recipeListTabletViewModelProvider;

    public RecipeListTabletSubcomponent(RecipeListTabletActivity seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(RecipeListTabletActivity seed) {
      // The first seven assignments repeat the phone list wiring exactly. Only the final
      // RecipeListTabletPresenterFactory line differs, and it reuses RecipeListServiceFactory's
      // instance.
      this.recipeListViewModelProvider = RecipeListPhonePresenterFactory.create(RecipeListServiceFactory.getInstance());
      this.createRecipeViewModelProvider = DeltaFactory.create(GammaFactory.create());
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.cacheViewPresenterProvider =
          CacheViewFactory.create(GammaFactory.create(), synonymRepositoryProvider);
      this.recipeDetailPresenterProvider = RecipeDetailPresenterFactory.create(RecipeDetailServiceFactory.getInstance());
      this.categoryViewModelProvider = RecipeCategoryPresenterFactory.create(RecipeCategoryServiceFactory.getInstance());
      this.recipeDetailPhonePresenterProvider = RecipeDetailPhonePresenterFactory.create(RecipeDetailServiceFactory.getInstance());
      // The view model the tablet activity asks for.
      this.recipeListTabletViewModelProvider = RecipeListTabletPresenterFactory.create(RecipeListServiceFactory.getInstance());
    }

    @Override
    public void inject(RecipeListTabletActivity instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public RecipeListTabletActivity injectMembers(RecipeListTabletActivity recipeListTabletActivity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(recipeListTabletActivity, dispatchingAndroidInjector());
      // RecipeListTabletActivityMembersInjector receives a factory that can serve both
      // RecipeListViewModel classes, the phone-package one and the tablet one.
      RecipeListTabletActivityMembersInjector.injectViewModelFactory(recipeListTabletActivity, viewModelFactory());
      return recipeListTabletActivity;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The 7 matches the seven put calls below.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(7)
          .put(RecipeListViewModel.class, (Provider) recipeListViewModelProvider)
          .put(CreateRecipeViewModel.class, (Provider) createRecipeViewModelProvider)
          .put(CacheViewPresenter.class, (Provider) cacheViewPresenterProvider)
          .put(RecipeDetailPresenter.class, (Provider) recipeDetailPresenterProvider)
          .put(CategoryViewModel.class, (Provider) categoryViewModelProvider)
          .put(RecipeDetailPhonePresenter.class, (Provider) recipeDetailPhonePresenterProvider)
          .put(app.di.recipelist.tablet.RecipeListViewModel.class, (Provider) recipeListTabletViewModelProvider)
          .build();
    }
  }

  public final class ProductCategoryBuilder
      implements ProductCategoryActivitySubcomponent.ProductCategoryActivitySubcomponentBuilder {

    @Override
    public ProductCategoryActivitySubcomponent create(ProductCategoryActivity seed) {
      Preconditions.checkNotNull(seed);
      return new ProductCategorySubcomponent(seed);
    }
  }

  /**
   * Subcomponent for ProductCategoryActivity. One synonymRepositoryProvider is created first and
   * passed to all three presenter factories, so it must stay the first assignment in initialize.
   * ProductChooseSubcomponent and AddProductSubcomponent carry identical wiring.
   */
  public final class ProductCategorySubcomponent
      implements ProductCategoryActivitySubcomponent {

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<ProductCategoryViewModel> productCategoryViewModelProvider;

    public Provider<ProductChoosePresenter> productChoosePresenterProvider;

    public Provider<AddProductToRecipePresenter> addProductToRecipePresenterProvider;

    public ProductCategorySubcomponent(ProductCategoryActivity seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(ProductCategoryActivity seed) {
      // StorageFactory.create receives the raw context provider from contextOf. The resulting
      // provider is the only input to the three presenter factories that follow.
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.productCategoryViewModelProvider = ProductCategoryPresenterFactory.create(synonymRepositoryProvider);
      this.productChoosePresenterProvider = ProductChoosePresenterFactory.create(synonymRepositoryProvider);
      this.addProductToRecipePresenterProvider = AddProductToRecipePresenterFactory.create(synonymRepositoryProvider);
    }

    @Override
    public void inject(ProductCategoryActivity instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public ProductCategoryActivity injectMembers(ProductCategoryActivity productCategoryActivity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(productCategoryActivity, dispatchingAndroidInjector());
      ProductCategoryActivityMembersInjector.injectViewModelFactory(productCategoryActivity, viewModelFactory());
      return productCategoryActivity;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Three puts against a size hint of 3. For example, a lookup for
      // ProductChoosePresenter.class returns productChoosePresenterProvider, while a class outside
      // these three keys finds no entry.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
          .put(ProductCategoryViewModel.class, (Provider) productCategoryViewModelProvider)
          .put(ProductChoosePresenter.class, (Provider) productChoosePresenterProvider)
          .put(AddProductToRecipePresenter.class, (Provider) addProductToRecipePresenterProvider)
          .build();
    }
  }

  public final class ProductChooseBuilder
      implements ProductChooseActivitySubcomponent.ProductChooseActivitySubcomponentBuilder {

    @Override
    public ProductChooseActivitySubcomponent create(ProductChooseActivity seed) {
      Preconditions.checkNotNull(seed);
      return new ProductChooseSubcomponent(seed);
    }
  }

  /**
   * Same four providers and three-entry map as ProductCategorySubcomponent, reached through the
   * ProductChooseActivity key and injected via ProductChooseActivityMembersInjector.
   */
  public final class ProductChooseSubcomponent
      implements ProductChooseActivitySubcomponent {

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<ProductCategoryViewModel> productCategoryViewModelProvider;

    public Provider<ProductChoosePresenter> productChoosePresenterProvider;

    public Provider<AddProductToRecipePresenter> addProductToRecipePresenterProvider;

    public ProductChooseSubcomponent(ProductChooseActivity seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(ProductChooseActivity seed) {
      // Must stay ahead of the three presenter factories that take it as their argument.
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.productCategoryViewModelProvider = ProductCategoryPresenterFactory.create(synonymRepositoryProvider);
      this.productChoosePresenterProvider = ProductChoosePresenterFactory.create(synonymRepositoryProvider);
      this.addProductToRecipePresenterProvider = AddProductToRecipePresenterFactory.create(synonymRepositoryProvider);
    }

    @Override
    public void inject(ProductChooseActivity instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public ProductChooseActivity injectMembers(ProductChooseActivity productChooseActivity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(productChooseActivity, dispatchingAndroidInjector());
      ProductChooseActivityMembersInjector.injectViewModelFactory(productChooseActivity, viewModelFactory());
      return productChooseActivity;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
          .put(ProductCategoryViewModel.class, (Provider) productCategoryViewModelProvider)
          .put(ProductChoosePresenter.class, (Provider) productChoosePresenterProvider)
          .put(AddProductToRecipePresenter.class, (Provider) addProductToRecipePresenterProvider)
          .build();
    }
  }

  public final class RecipeCategoryActivityBuilder
      implements RecipeCategoryActivitySubcomponent.RecipeCategoryActivitySubcomponentBuilder {

    @Override
    public RecipeCategoryActivitySubcomponent create(RecipeCategoryActivity seed) {
      Preconditions.checkNotNull(seed);
      return new RecipeCategoryActivitySubcomponentImpl(seed);
    }
  }

  /**
   * Subcomponent for RecipeCategoryActivity combining the product presenter set with the recipe
   * set. It has ten providers, nine of them mapped, and one synonymRepositoryProvider feeds both
   * the product presenters and the CacheViewFactory call.
   */
  public final class RecipeCategoryActivitySubcomponentImpl
      implements RecipeCategoryActivitySubcomponent {

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<ProductCategoryViewModel> productCategoryViewModelProvider;

    public Provider<ProductChoosePresenter> productChoosePresenterProvider;

    public Provider<AddProductToRecipePresenter> addProductToRecipePresenterProvider;

    public Provider<RecipeListViewModel> recipeListViewModelProvider;

    public Provider<CreateRecipeViewModel> createRecipeViewModelProvider;

    public Provider<CacheViewPresenter> cacheViewPresenterProvider;

    public Provider<RecipeDetailPresenter> recipeDetailPresenterProvider;

    public Provider<CategoryViewModel> categoryViewModelProvider;

    public Provider<RecipeDetailPhonePresenter> recipeDetailPhonePresenterProvider;

    public RecipeCategoryActivitySubcomponentImpl(RecipeCategoryActivity seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(RecipeCategoryActivity seed) {
      // Assigned first because four later statements pass it on: the three product presenter
      // factories and CacheViewFactory.
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.productCategoryViewModelProvider = ProductCategoryPresenterFactory.create(synonymRepositoryProvider);
      this.productChoosePresenterProvider = ProductChoosePresenterFactory.create(synonymRepositoryProvider);
      this.addProductToRecipePresenterProvider = AddProductToRecipePresenterFactory.create(synonymRepositoryProvider);
      // The recipe providers follow. They match the recipe subcomponents, except that the synonym
      // repository created above is reused rather than a second one being made.
      this.recipeListViewModelProvider = RecipeListPhonePresenterFactory.create(RecipeListServiceFactory.getInstance());
      this.createRecipeViewModelProvider = DeltaFactory.create(GammaFactory.create());
      this.cacheViewPresenterProvider =
          CacheViewFactory.create(GammaFactory.create(), synonymRepositoryProvider);
      this.recipeDetailPresenterProvider = RecipeDetailPresenterFactory.create(RecipeDetailServiceFactory.getInstance());
      this.categoryViewModelProvider = RecipeCategoryPresenterFactory.create(RecipeCategoryServiceFactory.getInstance());
      this.recipeDetailPhonePresenterProvider = RecipeDetailPhonePresenterFactory.create(RecipeDetailServiceFactory.getInstance());
    }

    @Override
    public void inject(RecipeCategoryActivity instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public RecipeCategoryActivity injectMembers(RecipeCategoryActivity recipeCategoryActivity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(recipeCategoryActivity, dispatchingAndroidInjector());
      RecipeCategoryActivityMembersInjector.injectViewModelFactory(recipeCategoryActivity, viewModelFactory());
      return recipeCategoryActivity;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The size hint 9 is the three product puts plus the six recipe puts, 3 + 6 = 9. Keep the
      // two in step when a provider is added or removed.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9)
          .put(ProductCategoryViewModel.class, (Provider) productCategoryViewModelProvider)
          .put(ProductChoosePresenter.class, (Provider) productChoosePresenterProvider)
          .put(AddProductToRecipePresenter.class, (Provider) addProductToRecipePresenterProvider)
          .put(RecipeListViewModel.class, (Provider) recipeListViewModelProvider)
          .put(CreateRecipeViewModel.class, (Provider) createRecipeViewModelProvider)
          .put(CacheViewPresenter.class, (Provider) cacheViewPresenterProvider)
          .put(RecipeDetailPresenter.class, (Provider) recipeDetailPresenterProvider)
          .put(CategoryViewModel.class, (Provider) categoryViewModelProvider)
          .put(RecipeDetailPhonePresenter.class, (Provider) recipeDetailPhonePresenterProvider)
          .build();
    }
  }

  public final class AddProductBuilder
      implements AddProductToRecipeActivitySubcomponent.AddProductToRecipeActivitySubcomponentBuilder {

    @Override
    public AddProductToRecipeActivitySubcomponent create(AddProductToRecipeActivity seed) {
      Preconditions.checkNotNull(seed);
      return new AddProductSubcomponent(seed);
    }
  }

  /**
   * Third copy of the product wiring, under the AddProductToRecipeActivity key, with the factory
   * injected through AddProductToRecipeActivityMembersInjector.
   */
  public final class AddProductSubcomponent
      implements AddProductToRecipeActivitySubcomponent {

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<ProductCategoryViewModel> productCategoryViewModelProvider;

    public Provider<ProductChoosePresenter> productChoosePresenterProvider;

    public Provider<AddProductToRecipePresenter> addProductToRecipePresenterProvider;

    public AddProductSubcomponent(AddProductToRecipeActivity seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(AddProductToRecipeActivity seed) {
      // Assigned before the three presenter providers, all of which take it.
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.productCategoryViewModelProvider = ProductCategoryPresenterFactory.create(synonymRepositoryProvider);
      this.productChoosePresenterProvider = ProductChoosePresenterFactory.create(synonymRepositoryProvider);
      this.addProductToRecipePresenterProvider = AddProductToRecipePresenterFactory.create(synonymRepositoryProvider);
    }

    @Override
    public void inject(AddProductToRecipeActivity instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public AddProductToRecipeActivity injectMembers(AddProductToRecipeActivity addProductToRecipeActivity) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(addProductToRecipeActivity, dispatchingAndroidInjector());
      AddProductToRecipeActivityMembersInjector.injectViewModelFactory(addProductToRecipeActivity, viewModelFactory());
      return addProductToRecipeActivity;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3)
          .put(ProductCategoryViewModel.class, (Provider) productCategoryViewModelProvider)
          .put(ProductChoosePresenter.class, (Provider) productChoosePresenterProvider)
          .put(AddProductToRecipePresenter.class, (Provider) addProductToRecipePresenterProvider)
          .build();
    }
  }

  /**
   * Reached through viewModelFactoryProvider. Its create takes
   * app.fridge.recipe.viewmodel.ShoppingFragment, so this parameter type and the matching class
   * key in injectorFactoryMap must name the same class.
   */
  public final class MealPlanBuilder
      implements FridgeShoppingFragmentSubcomponent.FridgeShoppingFragmentSubcomponentBuilder {

    @Override
    public FridgeShoppingFragmentSubcomponent create(app.fridge.recipe.viewmodel.ShoppingFragment seed) {
      Preconditions.checkNotNull(seed);
      return new MealPlanSubcomponent(seed);
    }
  }

  /**
   * Subcomponent for app.fridge.recipe.viewmodel.ShoppingFragment, not the imported
   * ShoppingFragment. ProductSubcomponent has the same wiring for that other class.
   */
  public final class MealPlanSubcomponent implements FridgeShoppingFragmentSubcomponent {

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<ShoppingViewModel> shoppingViewModelProvider;

    public Provider<RecipeViewModel> recipeViewModelProvider;

    public MealPlanSubcomponent(app.fridge.recipe.viewmodel.ShoppingFragment seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(final app.fridge.recipe.viewmodel.ShoppingFragment seed) {
      // Built before the two view-model providers because both receive it. Each of those also gets
      // its own FridgeRepositoryFactory.create() result from a separate call.
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.shoppingViewModelProvider =
          ShoppingViewModelFactory.create(
              FridgeRepositoryFactory.create(), synonymRepositoryProvider);
      this.recipeViewModelProvider =
          RecipeViewModelFactory.create(
              FridgeRepositoryFactory.create(), synonymRepositoryProvider);
    }

    @Override
    public void inject(app.fridge.recipe.viewmodel.ShoppingFragment instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public app.fridge.recipe.viewmodel.ShoppingFragment injectMembers(
        app.fridge.recipe.viewmodel.ShoppingFragment mealPlanFragment) {
      // The fragment counterpart of the activity dispatcher step. The fragment then receives the
      // two-entry factory through FridgeShoppingMembersInjector.
      DaggerFragment_MembersInjector.injectAndroidInjector(mealPlanFragment, dispatchingAndroidInjector());
      FridgeShoppingMembersInjector.injectViewModelFactory(mealPlanFragment, viewModelFactory());
      return mealPlanFragment;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Two puts against a size hint of 2, keyed by ShoppingViewModel and RecipeViewModel.
      // ProductSubcomponent's map uses the same two keys.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(ShoppingViewModel.class, (Provider) shoppingViewModelProvider)
          .put(RecipeViewModel.class, (Provider) recipeViewModelProvider)
          .build();
    }
  }

  /**
   * Reached through recipeListFactoryProvider. create takes the imported RefrigeratorFragment and
   * returns a new RecipeSubcomponent.
   */
  public final class RecipeBuilder
      implements RefrigeratorFragmentSubcomponent.RefrigeratorFragmentSubcomponentBuilder {

    @Override
    public RefrigeratorFragmentSubcomponent create(RefrigeratorFragment seed) {
      Preconditions.checkNotNull(seed);
      return new RecipeSubcomponent(seed);
    }
  }

  /**
   * Subcomponent for the imported tablet RefrigeratorFragment. RecipeListSubcomponent has
   * the same providers for the phone class and additionally injects
   * SharedPreferences.
   */
  public final class RecipeSubcomponent implements RefrigeratorFragmentSubcomponent {

    /**
     * Shared input: the preferences view model and the search view model below both take this one
     * Provider.
     */
    public Provider<RefrigeratorInteractor> refrigeratorInteractorProvider;

    public Provider<RefrigeratorViewModel> preferencesViewModelProvider;

    public Provider<SynonymRepository> synonymRepositoryProvider;

    /**
     * Typed with the fully qualified search RefrigeratorViewModel because the bare name refers to
     * the imported preferences-view class held by preferencesViewModelProvider.
     */
    public Provider<app.refrigerator.search.RefrigeratorViewModel> refrigeratorViewModelProvider;

    public RecipeSubcomponent(RefrigeratorFragment seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(RefrigeratorFragment seed) {
      // Assigned first because the next line and the RefrigeratorViewModelFactory call both read
      // it. contextOf is called twice in this method, once here and once for StorageFactory, and
      // both calls return the same contextProvider field.
      this.refrigeratorInteractorProvider = PreferencesStorageFactory.create(contextOf(AppComponentImpl.this));
      this.preferencesViewModelProvider = PreferencesPresenterFactory.create(refrigeratorInteractorProvider);
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.refrigeratorViewModelProvider =
          RefrigeratorViewModelFactory.create(
              refrigeratorInteractorProvider, synonymRepositoryProvider);
    }

    @Override
    public void inject(RefrigeratorFragment instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public RefrigeratorFragment injectMembers(RefrigeratorFragment refrigeratorFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(refrigeratorFragment, dispatchingAndroidInjector());
      RefrigeratorFragmentMembersInjector.injectViewModelFactory(refrigeratorFragment, viewModelFactory());
      return refrigeratorFragment;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The two keys share the simple name RefrigeratorViewModel but are different classes. The
      // bare one comes from the preferences view package and the qualified one from
      // app.refrigerator.search, so the map holds two entries.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(RefrigeratorViewModel.class, (Provider) preferencesViewModelProvider)
          .put(app.refrigerator.search.RefrigeratorViewModel.class, (Provider) refrigeratorViewModelProvider)
          .build();
    }
  }

  /**
   * Reached through recipeFactoryProvider. create takes
   * app.di.preferences.view.RefrigeratorFragment, the fully qualified key in injectorFactoryMap.
   */
  public final class RecipeListBuilder
      implements PreferencesFragmentSubcomponent.PreferencesFragmentSubcomponentBuilder {

    @Override
    public PreferencesFragmentSubcomponent create(app.di.preferences.view.RefrigeratorFragment seed) {
      Preconditions.checkNotNull(seed);
      return new RecipeListSubcomponent(seed);
    }
  }

  /**
   * Subcomponent for app.di.preferences.view.RefrigeratorFragment. Its
   * view-model map matches RecipeSubcomponent's.
   */
  public final class RecipeListSubcomponent implements PreferencesFragmentSubcomponent {

    public Provider<RefrigeratorInteractor> refrigeratorInteractorProvider;

    public Provider<RefrigeratorViewModel> preferencesViewModelProvider;

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<app.refrigerator.search.RefrigeratorViewModel> refrigeratorViewModelProvider;

    public RecipeListSubcomponent(app.di.preferences.view.RefrigeratorFragment seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(app.di.preferences.view.RefrigeratorFragment seed) {
      // Same dependency order as RecipeSubcomponent: the interactor provider is set before the two
      // view-model providers that take it, and the synonym repository before the search view
      // model.
      this.refrigeratorInteractorProvider = PreferencesStorageFactory.create(contextOf(AppComponentImpl.this));
      this.preferencesViewModelProvider = PreferencesPresenterFactory.create(refrigeratorInteractorProvider);
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.refrigeratorViewModelProvider =
          RefrigeratorViewModelFactory.create(refrigeratorInteractorProvider, synonymRepositoryProvider);
    }

    @Override
    public void inject(app.di.preferences.view.RefrigeratorFragment instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public app.di.preferences.view.RefrigeratorFragment injectMembers(
        app.di.preferences.view.RefrigeratorFragment preferencesFragment) {
      // After the dispatcher and the view-model factory, this fragment also receives
      // SharedPreferences through PreferencesActivityMembersInjector. The unqualified
      // sharedPreferences() call resolves to this inner class's own method, not the outer one.
      DaggerFragment_MembersInjector.injectAndroidInjector(preferencesFragment, dispatchingAndroidInjector());
      PreferencesActivityMembersInjector.injectViewModelFactory(preferencesFragment, viewModelFactory());
      PreferencesActivityMembersInjector.injectSharedPreferences(preferencesFragment, sharedPreferences());
      return preferencesFragment;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(RefrigeratorViewModel.class, (Provider) preferencesViewModelProvider)
          .put(app.refrigerator.search.RefrigeratorViewModel.class, (Provider) refrigeratorViewModelProvider)
          .build();
    }

    /**
     * Reads the outer appModule and context directly, so it passes PreferencesProviderFactory the
     * same arguments that the outer sharedPreferences() uses.
     */
    public SharedPreferences sharedPreferences() {
      return PreferencesProviderFactory.providePreferences(appModule, context);
    }
  }

  /**
   * Builds RecipeCategorySubcomponent for app.createrecipe.view.CreateRecipeFragment. That
   * subcomponent injects its factory through CacheViewMembersInjector.
   */
  public final class RecipeCategoryBuilder
      implements CacheViewFragmentSubcomponent.CacheViewFragmentSubcomponentBuilder {

    @Override
    public CacheViewFragmentSubcomponent create(app.createrecipe.view.CreateRecipeFragment seed) {
      Preconditions.checkNotNull(seed);
      return new RecipeCategorySubcomponent(seed);
    }
  }

  /**
   * Subcomponent for the tablet CreateRecipeFragment, with the recipe provider set shared
   * with RecipeDetailPhoneSubcomponent.
   */
  public final class RecipeCategorySubcomponent implements CacheViewFragmentSubcomponent {

    public Provider<RecipeListViewModel> recipeListViewModelProvider;

    public Provider<CreateRecipeViewModel> createRecipeViewModelProvider;

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<CacheViewPresenter> cacheViewPresenterProvider;

    public Provider<RecipeDetailPresenter> recipeDetailPresenterProvider;

    public Provider<CategoryViewModel> categoryViewModelProvider;

    public Provider<RecipeDetailPhonePresenter> recipeDetailPhonePresenterProvider;

    public RecipeCategorySubcomponent(app.createrecipe.view.CreateRecipeFragment seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(app.createrecipe.view.CreateRecipeFragment seed) {
      // These are the same seven assignments as in RecipeDetailPhoneSubcomponent, including the
      // rule that synonymRepositoryProvider comes before the CacheViewFactory call.
      this.recipeListViewModelProvider = RecipeListPhonePresenterFactory.create(RecipeListServiceFactory.getInstance());
      this.createRecipeViewModelProvider = DeltaFactory.create(GammaFactory.create());
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.cacheViewPresenterProvider =
          CacheViewFactory.create(GammaFactory.create(), synonymRepositoryProvider);
      this.recipeDetailPresenterProvider = RecipeDetailPresenterFactory.create(RecipeDetailServiceFactory.getInstance());
      this.categoryViewModelProvider = RecipeCategoryPresenterFactory.create(RecipeCategoryServiceFactory.getInstance());
      this.recipeDetailPhonePresenterProvider = RecipeDetailPhonePresenterFactory.create(RecipeDetailServiceFactory.getInstance());
    }

    @Override
    public void inject(app.createrecipe.view.CreateRecipeFragment instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public app.createrecipe.view.CreateRecipeFragment injectMembers(
        app.createrecipe.view.CreateRecipeFragment createRecipeFragment) {
      // Sets the fragment-side dispatcher, then passes the six-entry factory through
      // CacheViewMembersInjector.
      DaggerFragment_MembersInjector.injectAndroidInjector(createRecipeFragment, dispatchingAndroidInjector());
      CacheViewMembersInjector.injectViewModelFactory(createRecipeFragment, viewModelFactory());
      return createRecipeFragment;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(RecipeListViewModel.class, (Provider) recipeListViewModelProvider)
          .put(CreateRecipeViewModel.class, (Provider) createRecipeViewModelProvider)
          .put(CacheViewPresenter.class, (Provider) cacheViewPresenterProvider)
          .put(RecipeDetailPresenter.class, (Provider) recipeDetailPresenterProvider)
          .put(CategoryViewModel.class, (Provider) categoryViewModelProvider)
          .put(RecipeDetailPhonePresenter.class, (Provider) recipeDetailPhonePresenterProvider)
          .build();
    }
  }

  /**
   * Reached through categoryFactoryProvider. create takes the imported CreateRecipeFragment, the
   * bare-named one of the two CreateRecipeFragment keys.
   */
  public final class IngredientBuilder
      implements CreateRecipeFragmentSubcomponent.CreateRecipeFragmentSubcomponentBuilder {

    @Override
    public CreateRecipeFragmentSubcomponent create(CreateRecipeFragment seed) {
      Preconditions.checkNotNull(seed);
      return new IngredientSubcomponent(seed);
    }
  }

  /**
   * Recipe provider set for the imported CreateRecipeFragment. It matches
   * RecipeCategorySubcomponent line for line, differing only in fragment type and in the members
   * injector, DeltaMembersInjector here, that receives the factory.
   */
  public final class IngredientSubcomponent implements CreateRecipeFragmentSubcomponent {

    public Provider<RecipeListViewModel> recipeListViewModelProvider;

    public Provider<CreateRecipeViewModel> createRecipeViewModelProvider;

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<CacheViewPresenter> cacheViewPresenterProvider;

    public Provider<RecipeDetailPresenter> recipeDetailPresenterProvider;

    public Provider<CategoryViewModel> categoryViewModelProvider;

    public Provider<RecipeDetailPhonePresenter> recipeDetailPhonePresenterProvider;

    public IngredientSubcomponent(CreateRecipeFragment seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(CreateRecipeFragment seed) {
      this.recipeListViewModelProvider = RecipeListPhonePresenterFactory.create(RecipeListServiceFactory.getInstance());
      this.createRecipeViewModelProvider = DeltaFactory.create(GammaFactory.create());
      // Set before the CacheViewFactory call two lines down, which takes it.
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.cacheViewPresenterProvider =
          CacheViewFactory.create(GammaFactory.create(), synonymRepositoryProvider);
      this.recipeDetailPresenterProvider = RecipeDetailPresenterFactory.create(RecipeDetailServiceFactory.getInstance());
      this.categoryViewModelProvider = RecipeCategoryPresenterFactory.create(RecipeCategoryServiceFactory.getInstance());
      this.recipeDetailPhonePresenterProvider = RecipeDetailPhonePresenterFactory.create(RecipeDetailServiceFactory.getInstance());
    }

    @Override
    public void inject(CreateRecipeFragment instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public CreateRecipeFragment injectMembers(CreateRecipeFragment createRecipeFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(createRecipeFragment, dispatchingAndroidInjector());
      DeltaMembersInjector.injectViewModelFactory(createRecipeFragment, viewModelFactory());
      return createRecipeFragment;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6)
          .put(RecipeListViewModel.class, (Provider) recipeListViewModelProvider)
          .put(CreateRecipeViewModel.class, (Provider) createRecipeViewModelProvider)
          .put(CacheViewPresenter.class, (Provider) cacheViewPresenterProvider)
          .put(RecipeDetailPresenter.class, (Provider) recipeDetailPresenterProvider)
          .put(CategoryViewModel.class, (Provider) categoryViewModelProvider)
          .put(RecipeDetailPhonePresenter.class, (Provider) recipeDetailPhonePresenterProvider)
          .build();
    }
  }

  /**
   * Reached through ingredientFactoryProvider. create takes the imported BlacklistFragment and
   * returns a new CartSubcomponent.
   */
  public final class CartBuilder
      implements BlacklistSearchFragmentSubcomponent.BlacklistSearchFragmentSubcomponentBuilder {

    @Override
    public BlacklistSearchFragmentSubcomponent create(BlacklistFragment seed) {
      Preconditions.checkNotNull(seed);
      return new CartSubcomponent(seed);
    }
  }

  /**
   * Subcomponent for the imported tablet BlacklistFragment. CartItemSubcomponent has the
   * same providers for the phone BlacklistFragment.
   */
  public final class CartSubcomponent implements BlacklistSearchFragmentSubcomponent {

    /**
     * Built by ContextViewModelFactory from the context provider. Both view-model providers below
     * receive it.
     */
    public Provider<ProductRepository> productRepositoryProvider;

    public Provider<app.inject.viewmodel.first.BlacklistViewModel> firstBlacklistViewModelProvider;

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<BlacklistViewModel> blacklistViewModelProvider;

    public CartSubcomponent(BlacklistFragment seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(BlacklistFragment seed) {
      // Order matters here. productRepositoryProvider feeds FirstViewModelFactory on the next
      // line, and both it and synonymRepositoryProvider must exist before
      // SecondViewModelFactory.create reads them.
      this.productRepositoryProvider = ContextViewModelFactory.create(contextOf(AppComponentImpl.this));
      this.firstBlacklistViewModelProvider = FirstViewModelFactory.create(productRepositoryProvider);
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.blacklistViewModelProvider =
          SecondViewModelFactory.create(
              productRepositoryProvider, synonymRepositoryProvider);
    }

    @Override
    public void inject(BlacklistFragment instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public BlacklistFragment injectMembers(BlacklistFragment blacklistFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(blacklistFragment, dispatchingAndroidInjector());
      // SecondViewModelMembersInjector receives the factory. CartItemSubcomponent performs the
      // same step through FirstViewModelMembersInjector.
      SecondViewModelMembersInjector.injectViewModelFactory(blacklistFragment, viewModelFactory());
      return blacklistFragment;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Two keys share the simple name BlacklistViewModel. The fully qualified one is the
      // phone class, and the bare one is the imported tablet class, so they are two
      // separate entries.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(
              app.inject.viewmodel.first.BlacklistViewModel.class, (Provider) firstBlacklistViewModelProvider)
          .put(
              BlacklistViewModel.class, (Provider) blacklistViewModelProvider)
          .build();
    }
  }

  /**
   * Reached through cartFactoryProvider. create takes app.inject.viewmodel.first.BlacklistFragment
   * and returns a new CartItemSubcomponent.
   */
  public final class CartItemBuilder
      implements BlacklistFragmentSubcomponent.BlacklistFragmentSubcomponentBuilder {

    @Override
    public BlacklistFragmentSubcomponent create(app.inject.viewmodel.first.BlacklistFragment seed) {
      Preconditions.checkNotNull(seed);
      return new CartItemSubcomponent(seed);
    }
  }

  /**
   * Subcomponent for the phone BlacklistFragment, with the same providers and two-key map
   * as CartSubcomponent.
   */
  public final class CartItemSubcomponent implements BlacklistFragmentSubcomponent {

    public Provider<ProductRepository> productRepositoryProvider;

    public Provider<app.inject.viewmodel.first.BlacklistViewModel> firstBlacklistViewModelProvider;

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<BlacklistViewModel> blacklistViewModelProvider;

    public CartItemSubcomponent(app.inject.viewmodel.first.BlacklistFragment seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(app.inject.viewmodel.first.BlacklistFragment seed) {
      // Same order as CartSubcomponent: the repository, then the first view model, then the
      // synonym repository, then the view model that takes both.
      this.productRepositoryProvider = ContextViewModelFactory.create(contextOf(AppComponentImpl.this));
      this.firstBlacklistViewModelProvider = FirstViewModelFactory.create(productRepositoryProvider);
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.blacklistViewModelProvider =
          SecondViewModelFactory.create(
              productRepositoryProvider, synonymRepositoryProvider);
    }

    @Override
    public void inject(app.inject.viewmodel.first.BlacklistFragment instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public app.inject.viewmodel.first.BlacklistFragment injectMembers(
        app.inject.viewmodel.first.BlacklistFragment blacklistFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(blacklistFragment, dispatchingAndroidInjector());
      FirstViewModelMembersInjector.injectViewModelFactory(blacklistFragment, viewModelFactory());
      return blacklistFragment;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // The fully qualified key is the phone view model, and the bare BlacklistViewModel is
      // the imported tablet class.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(
              app.inject.viewmodel.first.BlacklistViewModel.class, (Provider) firstBlacklistViewModelProvider)
          .put(
              BlacklistViewModel.class, (Provider) blacklistViewModelProvider)
          .build();
    }
  }

  /**
   * Reached through detailsFactoryProvider. create takes TabletSearchFragment and returns a new
   * LabelSubcomponent.
   */
  public final class LabelBuilder
      implements TabletSearchFragmentSubcomponent.TabletSearchFragmentSubcomponentBuilder {

    @Override
    public TabletSearchFragmentSubcomponent create(TabletSearchFragment seed) {
      Preconditions.checkNotNull(seed);
      return new LabelSubcomponent(seed);
    }
  }

  /**
   * Single-entry RecipePresenter wiring for TabletSearchFragment, the same as
   * RecipeSearchFragmentSubcomponentImpl builds for RecipeSearchFragment.
   */
  public final class LabelSubcomponent implements TabletSearchFragmentSubcomponent {

    public Provider<RecipePresenter> recipePresenterProvider;

    public LabelSubcomponent(TabletSearchFragment seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(TabletSearchFragment seed) {
      this.recipePresenterProvider = RecipePresenterFactory.create(RecipeInteractorFactory.getInstance());
    }

    @Override
    public void inject(TabletSearchFragment instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public TabletSearchFragment injectMembers(TabletSearchFragment themeDetailsFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(themeDetailsFragment, dispatchingAndroidInjector());
      // TabletSearchMembersInjector receives a factory whose map holds only RecipePresenter.
      TabletSearchMembersInjector.injectViewModelFactory(themeDetailsFragment, viewModelFactory());
      return themeDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
          RecipePresenter.class,
          (Provider) recipePresenterProvider);
    }
  }

  /**
   * Reached through detailPhoneFactoryProvider. create takes the imported ShoppingFragment and
   * returns a new ProductSubcomponent.
   */
  public final class ProductBuilder
      implements ShoppingFragmentSubcomponent.ShoppingFragmentSubcomponentBuilder {

    @Override
    public ShoppingFragmentSubcomponent create(ShoppingFragment seed) {
      Preconditions.checkNotNull(seed);
      return new ProductSubcomponent(seed);
    }
  }

  /**
   * Same three providers and two-entry map as MealPlanSubcomponent, for the imported
   * ShoppingFragment, with the factory injected through ShoppingFragmentMembersInjector.
   */
  public final class ProductSubcomponent implements ShoppingFragmentSubcomponent {

    public Provider<SynonymRepository> synonymRepositoryProvider;

    public Provider<ShoppingViewModel> shoppingViewModelProvider;

    public Provider<RecipeViewModel> recipeViewModelProvider;

    public ProductSubcomponent(ShoppingFragment seed) {
      initialize(seed);
    }

    @SuppressWarnings("unchecked")
    public void initialize(final ShoppingFragment seed) {
      // Created first because both view-model providers take it. Each of them also gets its own
      // FridgeRepositoryFactory.create() result.
      this.synonymRepositoryProvider = StorageFactory.create(contextOf(AppComponentImpl.this));
      this.shoppingViewModelProvider =
          ShoppingViewModelFactory.create(
              FridgeRepositoryFactory.create(), synonymRepositoryProvider);
      this.recipeViewModelProvider =
          RecipeViewModelFactory.create(
              FridgeRepositoryFactory.create(), synonymRepositoryProvider);
    }

    @Override
    public void inject(ShoppingFragment instance) {
      injectMembers(instance);
    }

    @SuppressWarnings("unchecked")
    public ShoppingFragment injectMembers(ShoppingFragment shoppingFragment) {
      DaggerFragment_MembersInjector.injectAndroidInjector(shoppingFragment, dispatchingAndroidInjector());
      ShoppingFragmentMembersInjector.injectViewModelFactory(shoppingFragment, viewModelFactory());
      return shoppingFragment;
    }

    @SuppressWarnings("unchecked")
    public MapViewModelFactory viewModelFactory() {
      return new MapViewModelFactory(viewModelMap());
    }

    @SuppressWarnings("unchecked")
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Same keys as the MealPlanSubcomponent map, and the size hint 2 matches the two puts.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
          .put(ShoppingViewModel.class, (Provider) shoppingViewModelProvider)
          .put(RecipeViewModel.class, (Provider) recipeViewModelProvider)
          .build();
    }
  }
}
