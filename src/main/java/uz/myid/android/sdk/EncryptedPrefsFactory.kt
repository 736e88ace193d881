/*
 * Opens the app's private SharedPreferences files by name. Both methods return the same file for
 * the same name, and neither encrypts anything.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the app's private preference files by name.
 */
class EncryptedPrefsFactory(private val context: Context) {

    fun create(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getPreferences(name: String): SharedPreferences = create(name)
}

/**
 * Older callers use this name for the same factory.
 */
typealias EncryptedSharedPreferenceFactory = EncryptedPrefsFactory
