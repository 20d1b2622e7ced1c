package net.dorsara.brivaro.db

import unnamed.CategoryEntity

/** Reads and saves the season categories through [CategoryDao]; callers run it off the main thread. */
class CategoryRepository(private val categoryDao: CategoryDao) {

    fun getCategories(): Array<CategoryEntity> = categoryDao.getAll()

    fun saveCategories(categories: Array<CategoryEntity>) = categoryDao.replaceAll(categories)
}
