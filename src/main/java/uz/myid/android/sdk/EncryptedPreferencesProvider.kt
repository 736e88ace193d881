package uz.myid.android.sdk

class EncryptedPreferencesProvider(
    encryptedSharedPreferenceFactoryProvider: RepositoryHolderProvider,
) : DependencyFactory<Any> {
    val encryptedSharedPreferenceFactoryProvider: DependencyProvider<RepositoryHolder> =
        encryptedSharedPreferenceFactoryProvider

    override fun get(): Any {
        val encryptedSharedPreferenceFactory = encryptedSharedPreferenceFactoryProvider.get()
        // Every call asks the factory for the store named ANOR_PREFERENCES, so all callers share
        // that storage.
        return encryptedSharedPreferenceFactory.create("ANOR_PREFERENCES")
    }
}
