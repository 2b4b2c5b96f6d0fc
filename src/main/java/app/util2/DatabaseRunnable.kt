/*
 * Holds three untyped values whose meaning depends on the entry point. a() treats them as a
 * ConsentManager and two callbacks, while apply() treats them as an r_2 store and two SQL strings.
 * Each method casts the values when it uses them, so a construction that does not fit fails with
 * ClassCastException only when that method is called.
 */
package app.util2

import app.consent2.ConsentManager
import android.database.sqlite.SQLiteDatabase
import java.io.Serializable
import app.util2.r_2

class DatabaseRunnable : r_2.a_2, y1.c {
    private val helper: Any
    private val createSql: Any
    private val querySql: Any

    /**
     * Runs exactly one of the two callbacks, chosen by canShowAds().
     */
    override fun a() {
        (helper as ConsentManager).let { manager ->
            (createSql as () -> Unit).let { onCanShowAds ->
                (querySql as () -> Unit).let { onDisableAds ->
                    if (manager.canShowAds()) onCanShowAds() else onDisableAds()
                }
            }
        }
    }

    /**
     * Executes createSql, passes the querySql cursor and the store to r_2.C, then purges events;
     * the method always returns null.
     */
    override fun apply(input: Any): Any? {
        (helper as r_2).let { store ->
            (input as SQLiteDatabase).let { db ->
                (createSql as String).let { s ->
                    db.compileStatement(s).use { it.execute() }
                }
                r_2.C(db.rawQuery(querySql as String, null), androidx.activity.result.a_2(store, 2))
                // Events with 16 or more attempts are deleted after the query has been handed off.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").use { it.execute() }
            }
        }
        return null
    }

    constructor(helper: Any, createSql: Serializable, querySql: Serializable) {
        this.helper = helper
        this.createSql = createSql
        this.querySql = querySql
    }
}
