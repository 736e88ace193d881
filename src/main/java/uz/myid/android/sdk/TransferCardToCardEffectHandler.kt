package uz.myid.android.sdk

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R
import uz.gallenex.resource.text.Text
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.CloseTransfer
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.ExtraCardTokensSideEffect
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.ShowCommissionInfo
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferReceiptSideEffect
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeArg
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeFragment
import java.math.BigDecimal
import kotlin.math.roundToLong

/**
 * Carries out the card-to-card form's side effects (TransferP2PViewModel's EmptyContract effects)
 * on its fragment. The card-to-card screen names it TransferSideEffectHandler (import alias): that
 * name in this package is the legacy transfer screen's handler of its own effects.
 */
class TransferCardToCardEffectHandler(
    private val fragment: TransferCardToCardFragment,
    private val binding: SubTransferCardToCardBinding,
    private val mainViewModel: MainViewModel,
    private val analytics: AnalyticsManager,
) {

    fun handle(effect: EmptyContract) {
        when (effect) {
            // The whole balance less its commission goes into the amount field (minor units).
            is ShowMagnetAmount -> binding.editTextAmount.setText(
                BigDecimal.valueOf(effect.amount, 2).stripTrailingZeros().toPlainString()
            )
            // Shows a new note unless a visible CommissionInfoDialog already holds the tag.
            is CommissionLimit -> {
                val shown = fragment.childFragmentManager.findFragmentByTag(CommissionInfoDialog::class.java.name)
                if (shown == null || shown !is CommissionInfoDialog || !shown.isVisible) {
                    CommissionInfoDialog(fragment, ObservableBoolean(true), effect.limit)
                        .show(fragment.childFragmentManager, CommissionInfoDialog::class.java.name)
                }
            }
            is ShowCommissionInfo -> showMessage(
                fragment.getString(R.string.transfer_commission_rate, effect.rate.toString())
            )
            is LaunchCardSelector -> fragment.cardSelectLauncher?.launch(
                fragment.childFragmentManager, fragment.viewLifecycleOwner,
                effect.type, effect.cardFilter, effect.walletFilter, fragment
            )
            // The main screen refreshes the balances the transfer changed.
            is UpdateBalancesParams -> mainViewModel.syncCardTokens(effect.tokens, true)
            is ExtraCardTokensSideEffect -> mainViewModel.loadMasterTriaBalances(effect.tokens)
            is TransferReceiptSideEffect -> showReceipt(effect)
            // The transfer waits for its SMS code: a code dialog on screen takes the new code, else one opens.
            is P2PVerificationValue -> {
                val dialog = fragment.childFragmentManager.findFragmentByTag("VerificationFragment") as? VerificationFragment
                if (dialog != null && dialog.isVisible) dialog.restart(effect.otpResponse)
                else VerificationFragment().apply {
                    arguments = bundleOf("uz.gallenex.otp.id" to effect.otpResponse.otpId, "uz.gallenex.otp.expired" to effect.otpResponse.expiryTimeSeconds)
                }.show(fragment.childFragmentManager, "VerificationFragment")
            }
            is ShowError -> fragment.showError(Exception(effect.message.resolve()))
            CloseTransfer -> fragment.requireActivity().finish()
            else -> Unit
        }
    }

    private fun UiText2.resolve(): String = when (this) {
        is UiText2.PlainText -> value
        is UiText2.ResText -> fragment.getString(resId, *(formatArgs ?: emptyList()).toTypedArray())
    }

    private fun showMessage(message: String) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The transfer's receipt: the cheque dialog with the sender and the recipient. */
    private fun showReceipt(effect: TransferReceiptSideEffect) {
        val result = effect.p2pResult
        val items = listOf(
            TransferChequeArg.DataItem(Text.Res(R.string.sender), Text.Plain(effect.senderName)),
            TransferChequeArg.DataItem(Text.Res(R.string.sender_s_account_or_card), Text.Plain(effect.senderAccount)),
            TransferChequeArg.DataItem(Text.Res(R.string.recipient), Text.Plain(effect.receiverName)),
            TransferChequeArg.DataItem(Text.Res(R.string.receiver), Text.Plain(effect.receiverAccount.orEmpty())),
        )
        TransferChequeFragment().apply {
            arguments = bundleOf(
                "uz.gallenex.retail.ui.main.fragments.transfer.cheque.argument" to TransferChequeArg(
                    result.agentTranId.toLongOrNull() ?: 0L,
                    if (result.success) "COMPLETED" else "FAILED",
                    (result.amount * 100).roundToLong(),
                    effect.currencyName,
                    items
                )
            )
            show(fragment.childFragmentManager, TransferChequeFragment::class.java.name)
        }
    }
}
