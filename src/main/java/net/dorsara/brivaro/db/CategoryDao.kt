/*
 * Stores and loads the category list in one table, keeping the order in which the list was saved.
 * replaceAll rewrites the whole table inside one transaction, and getAll reads it back in
 * insertion order through the helper passed in.
 */
package net.dorsara.brivaro.db

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import unnamed.CategoryEntity

/** The season categories table: the last saved list, in its order. */
class CategoryDao(private val helper: SQLiteOpenHelper) {

    fun getAll(): Array<CategoryEntity> =
        helper.readableDatabase.rawQuery("SELECT id, name, icon FROM $TABLE ORDER BY rowid", null).use { c ->
            Array(c.count) {
                // The cursor starts before the first row, so each array slot advances it once.
                // Because count sizes the array, slot n reads row n.
                c.moveToNext()
                CategoryEntity(id = c.getString(0), name = c.getString(1), icon = c.getString(2))
            }
        }

    /** Replaces the stored categories with [categories]. */
    fun replaceAll(categories: Array<CategoryEntity>) {
        val db = helper.writableDatabase
        db.beginTransaction()
        try {
            db.delete(TABLE, null, null)
            for (category in categories) {
                // With CONFLICT_REPLACE, a repeated id deletes the earlier row and inserts a new
                // one with a later rowid. So saving ids a, b, a stores b then a.
                db.insertWithOnConflict(TABLE, null, ContentValues().apply {
                    put("id", category.id)
                    put("name", category.name)
                    put("icon", category.icon)
                }, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            // If setTransactionSuccessful was not reached, for example because an insert threw,
            // endTransaction rolls back and leaves the previous list in place.
            db.endTransaction()
        }
    }

    companion object {
        const val TABLE = "season_category"
    }
}
