/*
 * Keeps season categories in a companion-level array backed by a CategoryRepository. setCategories
 * converts each item to a CategoryEntity, caches the array and saves it, all on the IO dispatcher.
 * getCategories first reloads the array from the repository and then maps the cached entities back
 * to SeasonCategory.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.db.AppDatabase
import net.dorsara.brivaro.db.CategoryRepository

class SeasonCategoryUtils {
    companion object {
        private val TAG: String = SeasonCategoryUtils::class.java.simpleName

        private var categories: Array<CategoryEntity>? = null

        /**
         * Built when the companion is first used, from BrivaroApp.instance, so that instance must
         * exist before any call.
         */
        private val categoryDao = AppDatabase.getInstance(BrivaroApp.instance).categoryDao()
        private val categoryRepository = CategoryRepository(categoryDao)

        private fun getCategoryRepository(): CategoryRepository = categoryRepository

        private suspend fun loadCategories() = withContext(Dispatchers.IO) {
            SeasonCategoryUtils.categories = SeasonCategoryUtils.getCategoryRepository().getCategories()
        }

        private fun getStoredCategories(): Array<CategoryEntity>? {
            return SeasonCategoryUtils.categories
        }

        suspend fun setCategories(categories: List<SeasonCategory>) = withContext(Dispatchers.IO) {
            val storedCategories = categories.map {
                CategoryEntity(id = it.id, name = it.name, icon = it.icon)
            }.toTypedArray()
            SeasonCategoryUtils.categories = storedCategories
            SeasonCategoryUtils.getCategoryRepository().saveCategories(storedCategories)
        }

        suspend fun getCategories(): List<SeasonCategory>? {
            loadCategories()
            val cats = getStoredCategories()
            return cats?.map {
                // Only id and name are copied back, so the icon stored by setCategories is left
                // out of the result.
                SeasonCategory(it.id, it.name)
            }
        }
    }
}
