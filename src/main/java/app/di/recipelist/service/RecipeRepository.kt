/*
 * Serves recipe, recipe category and product data from the DBFlow database as RxJava Observables,
 * mostly wrapped in Observable.defer so each query runs only on subscription. List loaders pass
 * their rows through CountMapper or ExcludingCountMapper to attach match counts and highlighted
 * text. recipeByProduct ranks recipes by a weight built from favorite and fridge synonym matches
 * and sorts them with WeightComparator. filterRecipes reads the public recipes field rather than
 * querying, and nothing in this class assigns that field, so it must be filled before subscribing.
 */
package app.di.recipelist.service

import app.common.AppUtils
import b.d.a.a.g.e.o
import com.raizlabs.android.dbflow.sql.language.Select
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import ru.talvitra.myfridge.pro.pojo.Category
import ru.talvitra.myfridge.pro.pojo.Products
import ru.talvitra.myfridge.pro.pojo.Products_Table
import ru.talvitra.myfridge.pro.pojo.Recipe
import ru.talvitra.myfridge.pro.pojo.RecipeCategory
import ru.talvitra.myfridge.pro.pojo.RecipeCategory_Table
import ru.talvitra.myfridge.pro.pojo.RecipeFilter
import ru.talvitra.myfridge.pro.pojo.RecipeProduct
import ru.talvitra.myfridge.pro.pojo.Recipe_Table
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashSet
import java.util.TreeMap
import java.util.concurrent.Callable

class RecipeRepository {

    // Categories listed as themselves instead of by their subcategories
    private val excludedCategoryId = 108
    private val otherExcludedCategoryId = 132
    /**
     * Source list for filterRecipes; recipeByProduct declares a local recipes set that shadows
     * this field and leaves it untouched.
     */
    var recipes: MutableList<Recipe> = ArrayList()

    /**
     * Loads only recipes flagged my_own and annotates them with CountMapper, so no blacklist
     * exclusion applies; the query runs on the io scheduler at subscription.
     */
    fun loadOwnRecipes(): Observable<List<Recipe>> {
        return Observable.defer(Callable {
            addCounts(Observable.just(Select()
            .from(Recipe::class.java)
            .where(Recipe_Table.my_own.`is`(true)).queryList()))
        }).subscribeOn(Schedulers.io())
    }

    /**
     * Matches the search text as a substring of either name or main_str, then drops recipes with
     * blacklisted main entries through ExcludingCountMapper.
     */
    fun searchRecipes(search: String): Observable<List<Recipe>> {
        return AppUtils.wrapLoading(Observable.defer(Callable {
            addExclusionCounts(Observable.just(
            Select().from(Recipe::class.java)
            .where(Recipe_Table.name.like("%$search%"))
            .or(Recipe_Table.main_str.like("%$search%"))
            .orderBy(o
            .a(Recipe_Table.name))
            .queryList()))
        }))
    }

    fun loadRecipesByCategory(categoryId: Int): Observable<List<Recipe>> {
        return AppUtils.wrapLoading(Observable.defer(Callable {
            // The LIKE pre-filter also catches ids that merely contain the digits, so 5 matches a
            // cat_recipe of [15, 50]. The filter then strips the brackets, splits on ", " and
            // keeps only exact entries, so [15, 50] is rejected and [3, 5] is kept.
            addExclusionCounts(Observable.just(
            Select()
            .from(Recipe::class.java)
            .where(Recipe_Table.cat_recipe.like("%$categoryId%")).queryList()
            .filter { it.catRecipe!!.removeSurrounding("[", "]").split(", ").contains("$categoryId") }))
        }))
    }

    /**
     * Returns the children of parentId plus a TreeMap from each child's position to its own
     * children. The two categories named by excludedCategoryId and otherExcludedCategoryId instead
     * map to a one-element list holding themselves.
     */
    fun loadCategoryTree(parentId: Int): Observable<Pair<TreeMap<Int, List<RecipeCategory>>, List<RecipeCategory>>> =
            AppUtils.wrapLoading(
                Observable.defer(
                Callable {
                    Observable.just(Select()
                            .from(RecipeCategory::class.java)
                            .where(RecipeCategory_Table.parent.eq(parentId))
                            .queryList())
                            .map(Function<List<RecipeCategory>, Pair<TreeMap<Int, List<RecipeCategory>>, List<RecipeCategory>>> {
                                val resultMap = TreeMap<Int, List<RecipeCategory>>()
                                for (i in it.indices) {
                                    val recipeCategories: List<RecipeCategory>
                                    recipeCategories = if (it[i]._id == excludedCategoryId || it[i]._id == otherExcludedCategoryId) {
                                        val categoryList = ArrayList<RecipeCategory>()
                                        categoryList.add(it[i])
                                        categoryList
                                    } else Select().from(RecipeCategory::class.java)
                                                    .where(RecipeCategory_Table.parent.eq(it[i]._id))
                                                    .queryList()
                                    // Keys are positions in the returned child list, so map entry
                                    // i belongs to it[i] in the pair's second half.
                                    resultMap[i] = recipeCategories
                                }
                                Pair(resultMap, it)
                            })
                }
        ))

    /**
     * Builds a candidate set from recipes whose main_str or basic_str contains any given term, any
     * favorite product name or any non-favorite fridge synonym name. Recipes containing a
     * blacklisted name are removed, and the rest are scored and sorted by descending weight. Runs
     * synchronously on the calling thread.
     */
    fun recipeByProduct(data: ArrayList<String>): List<Recipe> {
        var result: MutableList<Recipe> = mutableListOf()

        var count = 0.0
        var countSinnonim = 0.0
        var countRegulator = 0.0
        var countSinnonimRegulator = 0.0

        val favoriteProducts = HashSet<Products>(Select().from(Products::class.java)
                .where(Products_Table.favorite.`is`(true))
                .and(Products_Table.holodilnik_ignored.`is`(false))
                .queryList())
        // Fridge synonyms that are not favorites, so favorite and synonym matches are tallied
        // separately below.
        val products = HashSet<Products>(Select().from(Products::class.java)
                .where(Products_Table.favorite.`is`(false))
                .and(Products_Table.holodilnik_ignored.`is`(false))
                .and(Products_Table.holodilnik_sinonim.`is`(true))
                .queryList())
        val blacklistProducts = HashSet<Products>(Select().from(Products::class.java)
                .where(Products_Table.blacklist_sinonim.`is`(true))
                .and(Products_Table.blacklist_ignored.`is`(false))
                .queryList())


        // A HashSet, so a recipe found by several terms appears once and removeAll can drop it;
        // both depend on Recipe's equals and hashCode.
        val recipes = HashSet<Recipe>()

        for (item in data) {
            recipes.addAll(Select().from(Recipe::class.java)
                    .where(Recipe_Table.main_str.like("%$item%"))
                    .queryList())
            recipes.addAll(Select().from(Recipe::class.java)
                    .where(Recipe_Table.basic_str.like("%$item%"))
                    .queryList())
        }
        for (i in favoriteProducts) {
            recipes.addAll(Select().from(Recipe::class.java)
                    .where(Recipe_Table.main_str.like("%" + i.name + "%"))
                    .queryList())
            recipes.addAll(Select().from(Recipe::class.java)
                    .where(Recipe_Table.basic_str.like("%" + i.name + "%"))
                    .queryList())
        }

        for (i in products) {
            recipes.addAll(Select().from(Recipe::class.java)
                    .where(Recipe_Table.main_str.like("%" + i.name + "%"))
                    .queryList())
            recipes.addAll(Select().from(Recipe::class.java)
                    .where(Recipe_Table.basic_str.like("%" + i.name + "%"))
                    .queryList())
        }
        // Removal runs after every addition, so a blacklisted name in main_str, basic_str or
        // other_str excludes the recipe even if a favorite also matched it.
        for (i in blacklistProducts) {
            recipes.removeAll(
                    Select().from(Recipe::class.java)
                            .where(Recipe_Table.main_str.like("%" + i.name + "%"))
                            .queryList())

            recipes.removeAll(
                    Select().from(Recipe::class.java)
                            .where(Recipe_Table.basic_str.like("%" + i.name + "%"))
                            .queryList())

            recipes.removeAll(
                    Select().from(Recipe::class.java)
                            .where(Recipe_Table.other_str.like("%" + i.name + "%"))
                            .queryList())

        }

        for (recipe in recipes) {
            // Counters are reset per recipe. count and countSinnonim tally favorite and synonym
            // matches in basic and main, and the two Regulator counters tally the same matches in
            // other.
            count = 0.0
            countSinnonim = 0.0
            countRegulator = 0.0
            countSinnonimRegulator = 0.0

            recipe.setMain()
            recipe.setBasic()
            recipe.setOther()
            var countda = if (recipe.basic != null) recipe.basic!!.size else 0
            countda += if (recipe.main != null) recipe.main!!.size else 0
            for (i in favoriteProducts) {
                recipe.basic?.let { count += it.count {prod -> prod.name.equals(i.name) }.toDouble() }
                recipe.main?.let { count += it.count {prod -> prod.name.equals(i.name) }.toDouble() }
                recipe.other?.let { countRegulator += it.count {prod -> prod.name.equals(i.name) }.toDouble() }
            }

            for (i in products) {
                recipe.basic?.let { countSinnonim += it.count {prod -> prod.name.equals(i.name) }.toDouble() }
                recipe.main?.let { countSinnonim += it.count {prod -> prod.name.equals(i.name) }.toDouble() }
                recipe.other?.let { countSinnonimRegulator += it.count {prod -> prod.name.equals(i.name) }.toDouble() }
            }

            recipe.weight = computeWeight(count, countSinnonim, countda, true)
            // For the second term countda becomes the size of other; if other is null it keeps the
            // basic plus main size.
            if (recipe.other != null) countda = recipe.other!!.size
            // The basic and main term is computed with regulator on, so it is weighted ten times
            // as much as the other term.
            recipe.weight += computeWeight(countRegulator, countSinnonimRegulator, countda, false)
            result.add(recipe)
        }

        // WeightComparator orders by descending weight, so the highest-scoring recipe comes first.
        Collections.sort(result, WeightComparator())

        return result;
    }

    fun loadProductsByCategory(): Observable<Pair<TreeMap<Int, List<Products>>, List<Category>>> {
        val categoryProductsLoader = CategoryProductsLoader
        // The category and product queries run on the computation scheduler at subscription.
        return Observable.defer(categoryProductsLoader).subscribeOn(Schedulers.computation())
    }

    /**
     * Narrows the recipes field in stages: checked menu categories, then checked complex entries,
     * then each checked product in turn. An optional last stage keeps only recipes made wholly of
     * fridge synonym products. A stage with nothing checked leaves the list as it is. The menu,
     * product and complex levels must be present in filter because they are read with !!, while
     * the conformity level may be missing. The result is delivered on the Android main thread.
     */
    fun filterRecipes(filter: TreeMap<Int, List<RecipeFilter>>): Observable<ArrayList<Recipe>>{
        return Observable.defer(Callable {
            Observable.just(filter)
                    .map(Function<TreeMap<Int, List<RecipeFilter>>, ArrayList<Recipe>> {
                        var list1 = ArrayList<Recipe>()
                        var list2 = ArrayList<Recipe>()
                        var list3 = ArrayList<Recipe>()

                        val menu = filter[AppUtils.menuLevel]!!
                        val product = filter[AppUtils.productLevel]!!
                        val complex = filter[AppUtils.complexLevel]!!
                        val conformity = filter[AppUtils.comformityLevel]

                        var notSelect = false
                        // Checked categories add to list1 as a union, so a recipe in two checked
                        // categories appears twice; with none checked, list1 starts as every
                        // recipe.
                        for (i in menu.indices) {
                            if (menu[i].isCheck) {
                                val catId = menu[i].categoryId
                                for (recipe1 in recipes) {
                                    if (recipe1.catRecipe!!.removeSurrounding("[", "]").split(", ").contains(catId.toString()))
                                        list1.add(recipe1)
                                }

                                notSelect = true
                            }
                        }

                        if (!notSelect) {
                            list1 = ArrayList<Recipe>(recipes)
                        } else
                            notSelect = false

                        for (index in complex.indices) {
                            if (complex[index].isCheck) {
                                for (recipe in list1) {
                                    // The position of the checked complex entry is compared with
                                    // recipe.complex, so entry 2 keeps recipes whose complex is 2.
                                    if (recipe.complex == index)
                                        list2.add(recipe)
                                }
                                notSelect = true
                            }
                        }

                        if (notSelect) {
                            list1.clear()
                            list1 = ArrayList<Recipe>(list2)
                            list2.clear()
                            notSelect = false
                        }

                        // Each checked product narrows list1 further. A recipe is added once per
                        // product in its basic, main and other whose name equals the title, so it
                        // can repeat in list3.
                        for (i in product.indices) {
                            if (product[i].isCheck) {
                                for (recipe in list1) {
                                    recipe.setBasic()
                                    recipe.setOther()
                                    recipe.setMain()
                                    val listOfProduct = HashSet<RecipeProduct>()
                                    recipe.basic?.let { listOfProduct.addAll(it) }
                                    recipe.main?.let { listOfProduct.addAll(it) }
                                    recipe.other?.let { listOfProduct.addAll(it) }

                                    for (product in listOfProduct.filter { product[i].title.equals(it.name) }) {
                                        list3.add(recipe)
                                    }

                                }
                                // If a checked product matches no recipe, the scan stops. list1 is
                                // later replaced by the empty list3, so the filter yields an empty
                                // list.
                                if (list3.size == 0) {
                                    notSelect = true
                                    break
                                } else {
                                    list1 = ArrayList<Recipe>(list3)
                                    list2 = ArrayList<Recipe>(list3)
                                    list3.clear()
                                    notSelect = false
                                }

                            }
                        }

                        if (notSelect) {
                            list1.clear()
                            notSelect = false
                            list1 = ArrayList<Recipe>(list3)
                        } else if (list2.size != 0) {
                            list1 = ArrayList<Recipe>(list2)
                        }

                        // Keeps a recipe only if every name in its basic and main lists equals
                        // some fridge synonym product. all on an empty set is true, so a recipe
                        // with neither list passes.
                        if (conformity != null && conformity[0].isCheck) {
                            val products = Select()
                                    .from(Products::class.java)
                                    .where(Products_Table.holodilnik_sinonim.`is`(true))
                                    .and(Products_Table.holodilnik_ignored.`is`(false))
                                    .queryList()

                            val listRecipe = ArrayList<Recipe>()
                            for (recipe in list1) {
                                recipe.setBasic()
                                recipe.setMain()
                                val listProd = HashSet<RecipeProduct>()
                                recipe.basic?.let { listProd.addAll(it) }
                                recipe.main?.let { listProd.addAll(it) }

                                val match = listProd.all { product -> products.any {prod -> prod.name.equals(product.name) } }

                                if (match)
                                    listRecipe.add(recipe)
                            }

                            return@Function listRecipe
                        }

                        return@Function list1
                    })
        })
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())


    }

    /**
     * Runs recipeByProduct on the computation scheduler at subscription, then drops recipes with
     * blacklisted short_description entries. ExcludingCountMapper keeps input order, so the weight
     * ordering survives.
     */
    fun loadRecipesByProducts(data: ArrayList<String>): Observable<List<Recipe>> {
        return Observable.defer(Callable {
            addExclusionCounts(Observable.just(recipeByProduct(data)))
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Scores one group as (favoriteCount + (0.01 + sinonimCount) * 0.5 / (allCount - favoriteCount
     * + 0.1)), times 10 when regulator is set, else times 1. The 0.1 keeps the divisor nonzero
     * when favoriteCount equals allCount. Example: 1 favorite, 2 synonyms, 4 products with
     * regulator on gives (1 + 2.01 * 0.5 / 3.1) * 10 ≈ 13.24.
     */
    fun computeWeight(favoriteCount: Double, sinonimCount: Double, allCount: Int, regulator: Boolean): Double {
        var koef = 1
        if (regulator)
            koef = 10

        return (favoriteCount + (0.01 + sinonimCount) * 0.5 / ((allCount.toDouble() - favoriteCount) + 0.1)) * koef.toDouble()
    }

    /**
     * Annotates each emitted list and drops blacklisted recipes through ExcludingCountMapper.
     */
    private fun addExclusionCounts(input: Observable<List<Recipe>>): Observable<List<Recipe>> {
        return input.flatMap(ExcludingCountMapper)
    }

    /**
     * Annotates each emitted list through CountMapper without dropping any recipe.
     */
    private fun addCounts(input: Observable<List<Recipe>>): Observable<List<Recipe>> {
        return input.flatMap(CountMapper)
    }

    /**
     * Sorts by descending weight. -1000 is returned only when a weight is NaN, since every
     * comparison with NaN is false.
     */
    internal class WeightComparator: Comparator<Recipe> {

        override fun compare(x: Recipe, y: Recipe): Int {
            if (x.weight > y.weight)
                return -1
            else if (x.weight < y.weight)
                return 1
            else if (x.weight == y.weight)
                return 0

            return -1000
        }

    }
}
