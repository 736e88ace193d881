/*
 * Supplies card-wallet dependencies. Most getters hand back the parent HostComponent's objects
 * with !!, so a null from the parent throws NullPointerException at the call. Four getters each
 * build a fresh CardInteractor from the parent's view binding, the global navigator and the shared
 * provider below.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.SharedPreferences

internal class CardWalletComponent(
    private val parent: HostComponent,
    private val cardWalletManagerProvider: CardWalletManagerProvider
) : CardWalletDependencies {

    /**
     * Created once per component, so every CardInteractor built here reads from the same provider.
     */
    private val cardRepositoryLazy: Provider<NavResultWire> =
        ProviderFactory.createProvider(DefaultProvider.InstanceHolder.INSTANCE)

    override fun getCardInteractor(): CardInteractor {
        return createCardInteractor()
    }

    override fun getCardWalletFilterRepository(): CardWalletFilterRepository {
        return createCardInteractor()
    }

    override fun getCardInteractorCallback(): ResultCallback7 {
        return createCardInteractor()
    }

    override fun getCardWalletManagerProvider(): CardWalletManagerProvider {
        return cardWalletManagerProvider
    }

    /**
     * Each call makes a new instance, so the four getters that use it never share one interactor.
     * It throws if the parent binding or the navigator is null.
     */
    private fun createCardInteractor(): CardInteractor {
        return CardInteractor(
            parent.getViewBinding()!!,
            AppGraph.navigation.getNavigator()!!,
            cardRepositoryLazy.get()
        )
    }

    override fun getChequeNavigationApi(): ChequeNavigationApi {
        return parent.getViewBinding()!!
    }

    override fun getStoreFactory(): StoreFactory {
        return parent.getStoreFactory()!!
    }

    override fun getDatabase(): AnalyticsManager {
        return parent.getDatabase()!!
    }

    override fun getRepositoryHolder(): RepositoryProvider {
        return parent.getRepositoryHolder()!!
    }

    override fun getApplicationContext(): Context {
        return parent.getApplicationContext()!!
    }

    override fun getCryptoProvider(): CoroutineDispatchers {
        return parent.getCryptoProvider()!!
    }

    override fun getNetworkMonitor(): FeatureConfig {
        return parent.getNetworkMonitor()!!
    }

    override fun getCardRepository(): ResultListener4 {
        // Comes from the global AppGraph, not from the parent component.
        return AppGraph.navigation.getResultListener()!!
    }

    override fun getWalletManager(): CardSource {
        return cardWalletManagerProvider.getCardSource()!!
    }

    override fun getPreferences(): SharedPreferences {
        // Opens preferences by a fixed name through the same parent resources object that
        // getEncryptedPreferenceFactory returns.
        return parent.getResources()!!.getSharedPreferences("ANOR_PREFERENCES")
    }

    override fun getCardInteractorInstance(): CardInteractor {
        return createCardInteractor()
    }

    override fun getEncryptedPreferenceFactory(): RepositoryHolder {
        return parent.getResources()!!
    }

    override fun getApiClient(): StoreFactory {
        return parent.getStoreFactory()!!
    }

    override fun getWalletRepository(): WalletRepository2 {
        return cardWalletManagerProvider.getWalletRepository()!!
    }

}
