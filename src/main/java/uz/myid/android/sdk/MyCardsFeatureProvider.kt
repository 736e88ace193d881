/*
 * Supplies the my-cards feature with dependencies taken from the parent component, passing each
 * one through NullChecks before it is used. getFeatureFlags builds a store wrapper from a
 * card-wallet view model over the card and wallet managers, a new analytics service, the parent
 * navigator and the screen argument.
 */
package uz.myid.android.sdk

import java.util.Collections
import uz.gallenex.feature.mycards.ui.arg.MyCardsScreenArg

class MyCardsFeatureProvider(
    val parent: ParentComponent,
    val screenArg: MyCardsScreenArg,
) : SdkFeatureProvider {

    override fun getProvider(): CardWalletProvider {
        val provider = parent.provider
        NullChecks.checkFromComponent(provider)
        return provider
    }

    override fun getStateProvider(): StateProvider {
        val stateProvider = parent.stateProvider
        NullChecks.checkFromComponent(stateProvider)
        return stateProvider
    }

    override fun getFeatureFlags(): MyCardsStoreWrapper {
        val provider = parent.provider
        NullChecks.checkFromComponent(provider)
        val cardManager = provider.cardManager
        // Values read from the provider go through the provides check, while values read directly
        // from the parent go through the component check.
        NullChecks.checkFromProvides(cardManager)
        val walletProvider = parent.provider
        NullChecks.checkFromComponent(walletProvider)
        val walletManager = walletProvider.walletManager
        NullChecks.checkFromProvides(walletManager)
        // The set holds exactly one view model, created anew on each call.
        val viewModels = Collections.singleton(CardWalletViewModel(cardManager, walletManager))
        val analytics = DefaultAnalyticsService()
        val navigator = parent.navigator
        NullChecks.checkFromComponent(navigator)
        return MyCardsStoreWrapper(
            viewModels,
            analytics,
            navigator,
            screenArg
        )
    }

    override fun getNavigator(): StoreFactory {
        val navigator = parent.navigator
        NullChecks.checkFromComponent(navigator)
        return navigator
    }
}
