/*
 * Implements several navigator interfaces of the Hermes sending flow in one class. Flow-level
 * actions (opening, closing, showing the cheque, exiting) go to HermesFlowNavigator, and in-flow
 * screens are pushed on the ScreenNavigator. Card selection results travel through NavResultWire
 * under one key. selectCard pushes the selector and returns a loader for that key, and
 * onValueChanged sends a BalanceProvider on the same key, so the two meet there.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter
import uz.gallenex.feature.hermes.flow.api.args.HermesSendingChequeArg
import uz.gallenex.feature.hermes.sending.input.args.HermesSendingTransferDetailArgs
import uz.gallenex.feature.hermes.sending.otp.args.HermesSendingOtpArgs

class HermesSendingFlowRouter(
    private val hermesFlowNavigator: HermesFlowNavigator,
    private val router: ScreenNavigator,
    private val navResultWire: NavResultWire
) : CardSelectorNavigator, HermesSendingNavigator, ChequeSendingNavigator, HermesFlowHost {

    override fun createFlow(activity: FragmentActivity): ResultLoader<NavResult?> {
        return hermesFlowNavigator.openFlow(activity)
    }

    override fun selectCard(
        requestKey: String?,
        cardFilter: CardFilter?,
        walletFilter: WalletFilter?
    ): ResultLoader<NavResult?> {
        // FlowLauncher receives the request key and both filters, any of which may be null.
        val cmd = FragmentScreen.create(
            FlowLauncher(
                requestKey,
                cardFilter,
                walletFilter,
                3
            ),
            3
        )

        router.pushScreenSingle(cmd)

        // The loader is returned after the push. It observes the key that onValueChanged sends to,
        // so a selection made in the pushed screen arrives here.
        return navResultWire.observe("CARD_SELECTOR_SELECT_CARD_KEY")
    }

    override fun showTransferDetail(args: HermesSendingTransferDetailArgs) {
        val cmd = FragmentScreen.create(
            DetailScreenCreator(
                args,
                19
            ),
            3
        )

        router.pushScreenSingle(cmd)
    }

    override fun dismissFlow(activity: FragmentActivity) {
        hermesFlowNavigator.closeFlow(activity)
    }

    /**
     * dismiss and close do the same thing: both pop the router back to its root screen.
     */
    override fun dismiss() {
        router.popToRoot()
    }

    override fun close() {
        router.popToRoot()
    }

    override fun showOtp(arg: HermesSendingOtpArgs) {
        val cmd = FragmentScreen.create(
            OtpScreenCreator(
                arg,
                22
            ),
            3
        )

        router.pushScreenSingle(cmd)
    }

    override fun showSendingCheque(
        arg: HermesSendingChequeArg,
        supportFragmentManager: FragmentManager
    ) {
        hermesFlowNavigator.showCheque(arg, supportFragmentManager)
    }

    override fun onValueChanged(
        result: AmountHolder,
        flag: Boolean?
    ) {
        // Wraps the chosen amount in a BalanceProvider. The flag argument is not used.
        val model = BalanceProvider(result)

        navResultWire.send(
            "CARD_SELECTOR_SELECT_CARD_KEY",
            model
        )
    }

    /**
     * onClear exits the flow through the flow navigator, not through the router.
     */
    override fun onClear() {
        hermesFlowNavigator.exitFlow()
    }
}
