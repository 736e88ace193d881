package uz.myid.android.sdk

import android.content.SharedPreferences

/**
 * Hands the app's default shared preferences to the screens that keep small values there
 * (the pending invoice code, ...).
 */
class PreferencesHolder {
    lateinit var preferences: SharedPreferences
}
