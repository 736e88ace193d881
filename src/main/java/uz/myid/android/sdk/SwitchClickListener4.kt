/*
 * Single click listener that switches on type and casts first, second and third to the types that
 * branch expects. Each branch starts a different action: an overdraft PDF, a cheque loaded in a
 * coroutine, a card picker dialog, a home-widget click with an animation, or a transfer cheque
 * load. The caller must pass arguments in the order and types of the chosen branch, or the casts
 * throw ClassCastException.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.astrasend.flow.api.args.AstraSendReceivingChequeArg
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeArg
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeFragment
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.gallenex.retail.ui.main.model.SingleCreditModel

class SwitchClickListener4(
    private val type: Int, // 0=CreditStatusFragment3, 1=ReceivingChequeFragment, 2=AmountFragment,
                           // 3=InstallmentFragment,  4=TransferChequeFragment
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = first as CreditStatusFragment3
                val creditModel = second as SingleCreditModel
                val offer = third as ElmaOffer
                creditModel.id
                // The random suffix is drawn from 0..100000 inclusive and appended without
                // padding. For example, product_id "12" with a draw of 4521 gives "124521".
                val id = "${offer.product_id}${
                    (0..100000).random(RandomUtils.random)
                }"
                fragment.generatePdf(id, offer, "IUKOVERDRAFT")
            }
            // The PDF load runs in the view lifecycle scope, so it is cancelled when the
            // fragment's view is destroyed.
            1 -> {
                val fragment = first as ReceivingChequeFragment
                val data = second as AstraSendReceivingChequeArg
                val binding = third as ReceivingChequeBinding
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = ChequePdfLoader(fragment, data, binding)
                )
            }
            2 -> {
                val fragment = first as AmountFragment
                val flow = second as String
                val screenFrom = third as String
                AmountFragment.TAG
                AppContainer.instance().eventBus().dispatch(FlowSelectedEvent(flow))
                // These two wallet values are passed to the dialog under "filterWallet" together
                // with the include flags. Wallets and cards are included; installment products are
                // not.
                val filterWallet = arrayListOf("22616000", "20206000")
                val dialog = SelectArmCardDialogFragment()
                dialog.arguments = Bundle().apply {
                    putBoolean("includeWalets", true)
                    putBoolean("includeRasrochka", false)
                    putBoolean("includeCards", true)
                    putStringArrayList("filterWallet", filterWallet)
                    putString("flow", flow)
                    putString("screen", "INSTALLMENT")
                    putString("screen_from", screenFrom)
                }
                dialog.show(
                    fragment.requireActivity().supportFragmentManager,
                    "selectCard"
                )
            }
            3 -> {
                val fragment = first as InstallmentFragment
                val action = second as String
                val itemHomeActionBtnBinding = third as ItemHomeActionBtnBinding
                val microloanVersions = InstallmentFragment.microloanVersions
                // The click is logged before the animation. Navigation is posted 250 ms later,
                // just after the 200 ms pulse would finish.
                InstallmentFragment.getEventDispatcher()
                    .dispatch(MainWidgetClickEvent(action))
                ViewUtils.pulseView(200, view!!)
                itemHomeActionBtnBinding.optionIcon.postDelayed(
                    HomeNavigationTask(fragment, 1),
                    250
                )
            }
            else -> {
                val binding = first as ChequeBinding
                val fragment = second as TransferChequeFragment
                val arg = third as TransferChequeArg
                val defaultIndex = TransferChequeFragment.DEFAULT_INDEX
                // A visible progress view means a load is already running, so repeated taps start
                // no second load until the view is GONE again.
                if (binding.progressView.visibility == View.GONE) {
                    TransferChequeFragment.setLoadingState(binding, true)
                    fragment.viewLifecycleOwner.lifecycleScope.launch(
                        block = TransferChequeLoader(fragment, binding, arg)
                    )
                }
            }
        }
    }
}
