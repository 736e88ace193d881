/*
 * Translates the payment flow's navigation requests into screen pushes, dialogs and result
 * streams. The router pushes screens, the mapper converts cheque arguments, and navResultWire is
 * the shared channel between them. Each observe method pushes or prepares something whose callback
 * publishes a result under a string key. It then returns navResultWire.observe for that same key.
 * The keys are "card_scanned", "card_selected" and "user_identification", so each publish and its
 * observe must use identical strings.
 */
package uz.myid.android.sdk

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayChequeArg
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.retail.ui.main.MainActivity

class FlowNavigator(
    private val navResultWire: NavResultWire,
    private val router: ScreenNavigator,
    private val mapper: AsiaPayChequeMapper,
) : AsiaPayFlowNavigator {

    /**
     * A MainActivity is sent back to its home tab. For any other activity, setFragmentVisibility
     * is applied to its fragment manager only when the back stack holds at least one entry, so
     * with an empty stack the call does nothing.
     */
    override fun showSheet(activity: FragmentActivity) {
        if (activity is MainActivity) {
            activity.resetToHomeTab()
        } else {
            activity.supportFragmentManager.let {
                if (it.backStackEntryCount > 0) {
                    setFragmentVisibility(
                        it,
                        0,
                        false
                    )
                }
            }
        }
    }

    override fun close() = router.pushScreenSingle(
        FragmentScreenFactory.create(
            SwitchCallback(9),
            3
        )
    )

    /**
     * Both branches put the mapped cheque argument under the same bundle key and show it with
     * AsiaPayChequeFragment's class name as the tag. useBottomSheet only picks which class is
     * instantiated.
     */
    override fun showCheque(
        useBottomSheet: Boolean,
        arg: AsiaPayChequeArg,
        supportFragmentManager: FragmentManager
    ) {
        if (useBottomSheet) {
            AsiaPayChequeBottomSheet()
                .apply {
                    arguments = BundleBuilder.create(
                        "uz.gallenex.retail.ui.main.fragments.asiapay.cheque.argument" to mapper.toTransactionsChequeArg(
                            arg
                        )
                    )
                }.show(
                    supportFragmentManager,
                    AsiaPayChequeFragment::class.java.name,
                )
        } else {
            AsiaPayChequeFragment()
                .apply {
                    arguments = BundleBuilder.create(
                        "uz.gallenex.retail.ui.main.fragments.asiapay.cheque.argument" to mapper.toTransactionsChequeArg(
                            arg
                        )
                    )
                }.show(
                    supportFragmentManager,
                    AsiaPayChequeFragment::class.java.name,
                )
        }
    }

    override fun observeResult(): ResultLoader<NavResult> {
        // The screen is pushed first. The listener publishes later, when a card number arrives,
        // and it ignores the reason argument.
        router.pushScreenSingle(
            FragmentScreenFactory.create(
                DispatchAdapter(object : CardScanDialogFragment.CardScanListener {
                    override fun onCardScanned(cardNumber: String, reason: String?) {
                        navResultWire.publish(
                            "card_scanned",
                            CardNumberResult(cardNumber)
                        )
                    }
                }, 13),
                3
            )
        )
        return navResultWire.observe("card_scanned")
    }

    override fun observeResultFor(args: FragmentHost): ResultLoader<NavResult> {
        router.pushScreenSingle(
            FragmentScreenFactory.create(
                LauncherCallback(
                    args.fragmentManager,
                    args.lifecycleOwner,
                    object : CardSelectLauncher.SelectionListener {
                        // Wallet and card selections share the "card_selected" key but publish
                        // different wrappers, so the observer tells them apart by result type:
                        // WalletHolder or CardSelectionEvent.
                        override fun onWalletSelected(wallet: AbstractWallet) {
                            navResultWire.publish(
                                "card_selected",
                                WalletHolder(wallet)
                            )
                        }

                        override fun onCardSelected(card: AbstractCard) {
                            navResultWire.publish(
                                "card_selected",
                                CardSelectionEvent(card)
                            )
                        }
                    }
                ),
                3
            )
        )
        return navResultWire.observe("card_selected")
    }

    /**
     * Builds the identification intent without starting it here. The intent is wrapped in
     * SuccessResult and published under "user_identification" before the matching observation is
     * returned.
     */
    override fun observeActivityResult(activity: FragmentActivity): ResultLoader<NavResult> {
        val intent = Intent(activity, RemoteIdentificationActivity::class.java).apply {
            putExtra(
                "key_remote_identification_feature_params",
                RemoteIdentificationFeatureParams(
                    RemoteIdentificationEntryFlow.WithOutCongratulation
                )
            )
        }

        val successResult = SuccessResult(intent)

        navResultWire.publish(
            "user_identification",
            successResult
        )
        return navResultWire.observe("user_identification")
    }
}
