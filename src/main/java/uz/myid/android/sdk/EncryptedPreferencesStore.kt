/*
 * Wraps the given preferences factory in a lazily built store provider, and derives a second lazy
 * provider from that store provider.
 */
package uz.myid.android.sdk

class EncryptedPreferencesStore(encryptedSharedPreferenceFactory: EncryptedSharedPreferenceFactory) : ActionMarker {

    val dependencies: Dependencies

    init {
        dependencies = Dependencies().apply {
            val factoryInstance = InstanceHolder.of(encryptedSharedPreferenceFactory)
            val storeProvider: ValueProvider = LazyProvider.wrap(StoreFactory(factoryInstance))
            baseProvider = storeProvider
            // The dependent provider is built from storeProvider with index 1, so it has to be set
            // after baseProvider's provider exists.
            dependentProvider = LazyProvider.wrap(IndexedFactory(storeProvider, 1))
        }
    }
}
