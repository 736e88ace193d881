/*
 * Serves the transfer flow's navigation calls by delegating to flowNavigator, to the parent
 * router, or to pickers shown on a caller's FragmentManager. Selections come back as observers of
 * keys on navResultWire. The card and recipient pickers are shown only when no fragment with their
 * tag is already attached, but an observer of the result key is returned on every call. Result
 * callbacks publish on those same keys: onValueChanged on the card selector key, and the recipient
 * listener on the recipient launcher key.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.feature.transfers.flow.arg.TransferOtpArgs
import uz.gallenex.feature.transfers.flow.navigation.navresult.TransferRecipientResult
import uz.gallenex.feature.transfers.recipients.arg.TransferRecipientsArg

class TransferFlowCoordinator(
    val flowNavigator: FlowNavigator,
    val router: ParentFlowRouter,
    val navResultWire: NavResultWire,
    transferRecipientLauncher: TransferRecipientLauncherImpl,
) : TransferFlowContract,
    CardSelectorLauncher,
    CardFlowNavigator,
    AccountSelectorLauncher {

    val transferRecipientLauncher: TransferRecipientLauncher = transferRecipientLauncher

    override fun createCardPicker(
        fragmentManager: FragmentManager,
        ownerKey: String?,
        cardFilter: CardFilter,
        walletFilter: WalletFilter
    ): NavResultObserver<NavResult> {
        // Skips showing a second picker when one with this tag is already attached; the observer
        // below is still returned.
        if (fragmentManager.findFragmentByTag("uz.gallenex.feature.mycards.ui.TAG") == null) {
            CardPicker.RequestBuilder().apply {
                id = ownerKey
                isExcludeUnavailable = true
                filterConfig(cardFilter)
                filterConfigWallet(walletFilter)
            }.build()
                .also {
                    it.show(
                        fragmentManager,
                        "uz.gallenex.feature.mycards.ui.TAG"
                    )
                }
        }
        return navResultWire.observe("CARD_SELECTOR_SELECT_CARD_KEY")
    }

    override fun openCardSelector(arg: CardSelectorArg): NavResultObserver<NavResult> =
        flowNavigator.request(arg)

    override fun openWalletSelector(arg: WalletSelectorArg): NavResultObserver<NavResult> =
        flowNavigator.replace(arg)

    override fun goBack() {
        router.returnToParent()
    }

    override fun openTransferOtp(otpArgs: TransferOtpArgs) {
        router.openSubFlow(FragmentScreen.create(SharedScreenCreator(otpArgs, 27), 3))
    }

    override fun openAccountSelector(arg: LifecycleFragmentHolder): NavResultObserver<NavResult> {
        val listener = object : TransferRecipientLauncher.Listener {
            override fun onRecipientSelected(data: TransferRecipientResult) {
                // Publishes on the same key that is observed at the end of this method, so
                // whatever this listener receives reaches that observer.
                navResultWire.set(
                    "uz.gallenex.feature.transfers.flow.router.RECIPIENT_LAUNCHER_KEY",
                    data
                )
            }
        }
        val fragmentManager: FragmentManager = arg.fragmentManager
        // Tied to arg.lifecycleOwner; in AndroidX, a later call with the same request key replaces
        // this listener.
        fragmentManager.setFragmentResultListener(
            "request.balance.holder", arg.lifecycleOwner,
            SharedFragmentResultListener(listener, 29)
        )
        if (fragmentManager.findFragmentByTag("uz.gallenex.feature.transfers.recipients.TransferRecipientsFragment") == null) {
            val fragment = TransferRecipientsFragment()
            // The argument is applied before show, so the fragment already holds it when it is
            // added.
            fragment.applyArg(TransferRecipientsArg())
            fragment.show(fragmentManager, "uz.gallenex.feature.transfers.recipients.TransferRecipientsFragment")
        }
        return navResultWire.observe("uz.gallenex.feature.transfers.flow.router.RECIPIENT_LAUNCHER_KEY")
    }

    /**
     * metadata is ignored; the wrapped result goes to the key that createCardPicker observes.
     */
    override fun onValueChanged(result: AmountHolder, metadata: Boolean?) {
        navResultWire.set(
            "CARD_SELECTOR_SELECT_CARD_KEY",
            SelectFragmentNavResult(result)
        )
    }

    /**
     * true publishes the open-transfers result and false publishes MarkViewed, each under its own
     * key.
     */
    override fun onToggled(enabled: Boolean) {
        when (enabled) {
            true -> navResultWire.set(
                "open_transfers_screen",
                TransfersEvent.OpenTransfersScreenResult
            )

            false -> navResultWire.set(
                "promo_limit_mark_viewed_result",
                TransfersEvent.MarkViewed
            )
        }
    }

    override fun closeFlow() {
        flowNavigator.close()
    }
}
