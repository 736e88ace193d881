/*
 * Dagger factory whose get asks the injected provider for an encrypted-preferences factory and
 * creates preferences under a fixed name each time; the result is typed only as Any.
 */
package uz.myid.android.sdk

import dagger.internal.Factory
import javax.inject.Provider

class EncryptedPreferencesProvider(
    encryptedSharedPreferenceFactoryProvider: Provider<EncryptedPrefsFactory>,
) : Factory<Any> {
    val encryptedSharedPreferenceFactoryProvider: Provider<EncryptedPrefsFactory> =
        encryptedSharedPreferenceFactoryProvider

    override fun get(): Any {
        val encryptedSharedPreferenceFactory = encryptedSharedPreferenceFactoryProvider.get()
        return encryptedSharedPreferenceFactory.create("ANOR_PREFERENCES")
    }
}
