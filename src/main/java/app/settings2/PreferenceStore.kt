/*
 * Subclasses declare properties with `by` and one of the typed factories below. Each delegate
 * keeps only its key and reads the shared SharedPreferences on every get, so no value is cached in
 * the object. The default lives in the read lambda, and every write goes through a fresh editor.
 */
package app.settings2

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the preference classes: each delegate reads and writes one key of the named file.
 */
open class PreferenceStore(context: Context, fileName: String) {
    /**
     * Opened once per store instance; MODE_PRIVATE limits the file to this app.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * read and write both take the key, so each factory can close over its own default and typed
     * getter or putter.
     */
    private fun <T> preference(
        key: String,
        read: SharedPreferences.(String) -> T,
        write: SharedPreferences.Editor.(String, T) -> Unit
    ) = object : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T = prefs.read(key)
        // apply() updates the in-memory map at once and writes the file in the background, so a
        // read right after the write already sees the new value.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) =
            prefs.edit().apply { write(key, value) }.apply()
    }

    /**
     * getString can still return null when a null was stored, so `?: def` brings the default back.
     */
    fun stringPreference(key: String, def: String) =
        preference(key, { getString(it, def) ?: def }, { k, v -> putString(k, v) })

    /**
     * Writing null through putString removes the key, so the next read returns null again.
     */
    fun nullableStringPreference(key: String) =
        preference<String?>(key, { getString(it, null) }, { k, v -> putString(k, v) })

    fun booleanPreference(key: String, def: Boolean) =
        preference(key, { getBoolean(it, def) }, { k, v -> putBoolean(k, v) })

    fun longPreference(key: String, def: Long) =
        preference(key, { getLong(it, def) }, { k, v -> putLong(k, v) })

    fun intPreference(key: String, def: Int) =
        preference(key, { getInt(it, def) }, { k, v -> putInt(k, v) })

    // The stored set is handed out as a copy, since SharedPreferences' own instance must not change.
    fun nullableSetPreference(key: String) =
        preference<Set<String>?>(key, { getStringSet(it, null)?.toSet() }, { k, v -> putStringSet(k, v) })
}
