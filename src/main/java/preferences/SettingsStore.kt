package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The settings that the screen and the floating window share: one preferences file for the
 * whole app. It is made in field initialisers, before the Activity or Service has its context,
 * so the file is opened on first use.
 */
class SettingsStore(private val context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("configuracoes", Context.MODE_PRIVATE)
    }

    fun get(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun get(key: String, default: Int): Int = preferences.getInt(key, default)

    fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
}
