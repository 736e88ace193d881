/*
 * Delegates ScreenStateProvider6 to a PrefsComponent wired at construction: encrypted preferences
 * built from the given factory, and a state provider built over those same preferences.
 */
package uz.myid.android.sdk

class SecurePreferencesHolder(
    encryptedSharedPreferenceFactory: EncryptedSharedPreferenceFactory,
) : ScreenStateProvider6 by PrefsComponent().also({ component ->
    val factoryProvider = InstanceProvider.create(encryptedSharedPreferenceFactory)
    val preferencesProvider = ProviderFactory.create(EncryptedPrefsProvider(factoryProvider))
    component.preferencesProvider = preferencesProvider
    component.stateProvider = ProviderFactory.create(PrefsStateProvider(preferencesProvider, 0))
})
