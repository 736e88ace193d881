package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

/**
 * The app's default preferences, with lists stored as one string joined by "‚‗‚".
 */
class TinyDB(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun putListString(key: String, list: ArrayList<String>) {
        preferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", list)).apply()
    }
}
