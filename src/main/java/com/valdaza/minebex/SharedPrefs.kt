/*
 * Wraps the private "photo_collage" SharedPreferences as a process-wide singleton that stores
 * primitives directly and any other object as a Gson JSON string. init must run before
 * getInstance, which throws otherwise. Writes go through putValue, which picks the setter from the
 * value's runtime type. Reads go through getValue, which returns type defaults or null, or through
 * getValueOrDefault, which returns the caller's default. The other methods only forward to these.
 */
package com.valdaza.minebex

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson

class SharedPrefs private constructor(context: Context) {

    companion object {
        /**
         * Renames the JVM getter so it does not clash with the getInstance() function below.
         */
        @get:JvmName("instanceOrThrow")
        lateinit var instance: SharedPrefs

        fun init(context: Context) {
            instance = SharedPrefs(context)
        }

        fun getInstance(): SharedPrefs {
            return if (::instance.isInitialized) instance else throw RuntimeException("Please initialize SharedPrefs first in application")
        }
    }

    private val prefs: SharedPreferences = context.getSharedPreferences("photo_collage", Context.MODE_PRIVATE)

    fun removeKey(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun <T> getValue(type: Class<T>, key: String): T? {
        val result: Any?
        when (type) {
            // A missing key gives "", false, 0f, 0 or 0L rather than null; these branches match
            // only the primitive class objects that Boolean::class.java and its siblings denote.
            String::class.java -> result = prefs.getString(key, "")
            Boolean::class.java -> result = prefs.getBoolean(key, false)
            Float::class.java -> result = prefs.getFloat(key, 0f)
            Int::class.java -> result = prefs.getInt(key, 0)
            Long::class.java -> result = prefs.getLong(key, 0)
            else -> {
                // Other types are read as JSON; a value Gson cannot parse is deleted from the
                // preferences, and null is returned.
                if (prefs.getString(key, null) != null) {
                    try {
                        return Gson().fromJson(prefs.getString(key, ""), type)
                    } catch (ex: Exception) {
                        prefs.edit().remove(key).apply()
                    }
                }
                result = null
            }
        }
        return result as T?
    }

    fun <T> getObject(type: Class<T>, key: String): T? = getValue(type, key)

    fun <T> getValue(defaultValue: T, type: Class<*>, key: String): T = getValueOrDefault(defaultValue, type, key)

    fun <T> get(defaultValue: T, type: Class<*>, key: String): T = getValueOrDefault(defaultValue, type, key)

    fun <T> getValueOrDefault(defaultValue: T, type: Class<*>, key: String): T {
        val result: T
        when (type) {
            // defaultValue must match type; for example, an Int default with String::class.java
            // throws a ClassCastException.
            String::class.java -> result = prefs.getString(key, defaultValue as String) as T
            Boolean::class.java -> result = prefs.getBoolean(key, defaultValue as Boolean) as T
            Float::class.java -> result = prefs.getFloat(key, defaultValue as Float) as T
            Int::class.java -> result = prefs.getInt(key, defaultValue as Int) as T
            Long::class.java -> result = prefs.getLong(key, defaultValue as Long) as T
            else -> {
                val json = prefs.getString(key, "")
                // Blank or missing JSON yields defaultValue; unlike getValue, this method does not
                // catch a Gson parse failure.
                result = if (json == null || json.isBlank()) defaultValue else Gson().fromJson(prefs.getString(key, ""), type) as T
            }
        }
        return result
    }

    fun putValue(value: Any?, key: String) {
        prefs.edit {
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                // null deletes the key, so a later read returns that type's default.
                null -> remove(key)
                else -> {
                    // Any other value is stored as its Gson JSON string, which the object branch
                    // of getValue can read back.
                    putString(key, Gson().toJson(value))
                }
            }
        }
    }

    fun put(value: Any?, key: String) = putValue(value, key)

    fun putInt(value: Int, key: String) = putValue(value, key)
}
