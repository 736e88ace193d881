/*
 * Routes screens for card selection and a receiving-confirmation flow. Its own screens are pushed
 * on the ScreenNavigator, while messages, sheets, cheques and result observation are handed to
 * astraSendFlowNavigator. Card selection passes through navResultWire under one fixed key:
 * observeSelection pushes the selector and returns the stream for that key, and onValueChanged
 * publishes the chosen card under it.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.feature.astrasend.flow.api.args.AstraSendReceivingChequeArg
import uz.gallenex.feature.astrasend.receiving.confirmation.args.AstraSendReceivingConfirmationArgs

class CardSelectorNavigationRouter(
    private val astraSendFlowNavigator: AstraSendFlowNavigator,
    private val router: ScreenNavigator,
    private val navResultWire: NavResultWire,
) : CardSelectorNavigator,
    ConfirmationNavigator,
    AstraSendReceivingNavigator {
    override fun observeSelection(
        key: String?,
        cardFilter: CardFilter?,
        walletFilter: WalletFilter?,
    ): NavResultStream<CardModel2> {
        val command =
            FragmentScreen.create {
                // The filters and key go only to the selector screen being built.
                CardSelectorScreen2(
                    resultKey = key,
                    inputCardFilter = cardFilter,
                    inputWalletFilter = walletFilter,
                )
            }
        router.pushScreen(command)
        // The stream is always read from the fixed key, whatever key was passed in.
        return navResultWire.observe("CARD_SELECTOR_SELECT_CARD_KEY")
    }

    override fun showMessage(link: String) {
        astraSendFlowNavigator.showMessage(link)
    }

    override fun showSheet(activity: FragmentActivity) {
        astraSendFlowNavigator.showSheet(activity)
    }

    override fun dismiss(activity: FragmentActivity) {
        astraSendFlowNavigator.dismiss(activity)
    }

    override fun close() {
        // close returns to the root of the ScreenNavigator stack, whereas onClear closes the flow
        // navigator instead.
        router.popToRoot()
    }

    override fun openReceivingCheque(
        arg: AstraSendReceivingChequeArg,
        supportFragmentManager: FragmentManager,
    ) {
        astraSendFlowNavigator.openReceivingCheque(
            argument = arg,
            fragmentManager = supportFragmentManager,
        )
    }

    override fun observeResult(activity: FragmentActivity): NavResultStream<CardModel2> = astraSendFlowNavigator.observeResult(activity)

    override fun openConfirmation(args: AstraSendReceivingConfirmationArgs) {
        val command =
            FragmentScreen.create {
                AstraSendReceivingConfirmationScreen6(
                    args = args,
                )
            }
        router.pushScreen(command)
    }

    override fun onValueChanged(
        result: CardInfo,
        requiresConfirmation: Boolean?,
    ) {
        // The CardInfo is wrapped in BalanceHolderDelegate and published under the same fixed key
        // that observeSelection reads.
        navResultWire.set("CARD_SELECTOR_SELECT_CARD_KEY", BalanceHolderDelegate(result))
    }

    override fun onClear() {
        astraSendFlowNavigator.close()
    }
}
