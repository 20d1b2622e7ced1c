/*
 * Owns the SQLite file and its single category table, and hands out one shared CategoryDao built
 * on this helper. getInstance creates the helper lazily. onCreate builds the table, and onUpgrade
 * rebuilds it from scratch.
 */
package net.dorsara.brivaro.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's local SQLite store; one instance per process. */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, NAME, null, VERSION) {

    private val categoryDao = CategoryDao(this)

    fun categoryDao(): CategoryDao = categoryDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE ${CategoryDao.TABLE} (id TEXT PRIMARY KEY NOT NULL, name TEXT NOT NULL, icon TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A version change drops the table, so all saved categories are lost until the next save.
        db.execSQL("DROP TABLE IF EXISTS ${CategoryDao.TABLE}")
        onCreate(db)
    }

    companion object {
        private const val NAME = "brivaro.db"
        private const val VERSION = 1

        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two helpers. The application context keeps the singleton from holding
                // on to an activity.
                instance ?: AppDatabase(context.applicationContext).also { instance = it }
            }
    }
}
