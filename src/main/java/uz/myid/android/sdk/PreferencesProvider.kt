/*
 * Builds the named encrypted preferences through the injected factory each time get is called.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences

class PreferencesProvider(private val factory: Provider3<EncryptedPrefsFactory>) : Provider3<SharedPreferences> {
    override fun get(): SharedPreferences {
        return factory.get().create("ANOR_PREFERENCES")
    }
}
