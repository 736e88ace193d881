/*
 * Routes a view's click to one of several actions picked by actionCode, each casting target and
 * payload to the types that case expects. The listener holds no state beyond those three fields,
 * which are fixed when it is built. A wrong cast throws ClassCastException at click time, and a
 * code with no case does nothing. Cases hand the click to an adapter's listener, open a screen or
 * dialog, share a cheque, or run an input check.
 */
package uz.myid.android.sdk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import androidx.core.content.FileProvider
import java.io.File
import java.net.URLConnection
import legacy.ru.webim.android.demo.client.WebimChatFragment
import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayUsagePlace
import uz.gallenex.feature.base.transfer.contract.args.TransferContractArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.gallenex.retail.data.analytics.keyword.model.PassportType
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.credit.creditCard.CreditCardFragment
import uz.gallenex.retail.ui.credit.model.CreditInsuranceDocument
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.asiapay.cheque.AsiaPayTransactionsChequeArg
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.home.model.InstallmentIssue
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.toInstallmentIssueStatus
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory
import uz.gallenex.retail.ui.main.fragments.transfer.cheque.TransferChequeFragment
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.anormobile.retail.R

// Cases of the R8-merged ClickActionListener3 that no file constructs (other versions' screens); kept whole, out of the build.
class ClickActionListener3Unused(@JvmField val actionCode: Int, @JvmField val target: Any?, @JvmField val payload: Any?) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Target and payload must match the case. Case 23 has them reversed: target holds the
        // action string and payload holds the dialog.
        when (actionCode) {
            6 -> (target as DepositAdapter.DepositViewHolder).let {
                val deposit = payload as BankProductsModel
                it.depositClickListener.onIdSelected(deposit.id)
            }

            // Opens the product behind the tapped balance line and closes the dialog. The product
            // type falls back to "" and the entry point is empty.
            7 -> (target as BalanceDetailsDialog).let {
                val card = payload as BankProductsModel
                val activity = it.requireActivity()

                val fragment = ProductDetailsFragment.Factory.newInstance(
                    productId = card.id,
                    productName = card.nameRu,
                    productVersion = card.version,
                    cardType = card.productType ?: "",
                    entryPoint = ""
                )
                // The "flow" argument is set on the new fragment's bundle before it is opened, so
                // it is part of its first start. If newInstance gave no bundle, the line is
                // skipped.
                val arguments = fragment.arguments
                arguments?.putString("flow", "main")
                activity.supportFragmentManager.openFragment(fragment, true, true)
                it.dismiss()
            }

            8 -> (target as SavedPaymentsHolder.SavedPaymentsViewHolder).let {
                val taken = payload as SavedPaymentsData
                it.savedPaymentsClickListener.onSavedPaymentClick(taken)
            }

            // Below Android 10, sharing writes to shared storage, so it waits for the storage
            // permission. From Android 10 it shares at once.
            10 -> (target as ReceivingChequeFragment).let {
                val container = payload as ChequeBinding
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    it.shareCheque(container)
                } else {
                    if (ContextCompat.checkSelfPermission(
                            it.requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Without the permission, this click only asks for it, with request code
                        // 12551. Nothing is shared here, so the cheque goes out only if the answer
                        // to that request shares it.
                        it.requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 12551
                        )
                    } else {
                        it.shareCheque(container)
                    }
                }
            }

            // A document without a url opens the viewer with "", under the insurance screen's
            // title and name.
            15 -> (target as CreditInsuranceDocument).let {
                val credit = payload as InsuranceFragment
                PdfViewerDialog.newInstance(it.url ?: "", credit.documentTitle, credit.documentName)
                    .show(
                        credit.requireActivity().supportFragmentManager,
                        "pdfView"
                    )
            }

            16 -> (target as CrossConversionFragment).let {
                val shakeAnimation = payload as Animation
                val fromAmount = it.binding.fromAmountInput.text
                val toAmount = it.binding.toAmountInput.text
                // When both amount fields are blank the click ends here, with no animation and no
                // conversion. For example, "" and "   " both count as blank.
                if (fromAmount.isNullOrBlank() && toAmount.isNullOrBlank()) {
                    return
                }
                it.binding.inputsContainer.startAnimation(shakeAnimation)
                it.viewModel.onConvertClick()
            }

            // The listener learns of the card first, and then the card's container gets a click of
            // its own, so its handler also runs.
            21 -> (target as RecentCardsAdapter.CardViewHolder).let {
                val data = payload as P2PHistory
                it.recentCardsClickListener.onRecentCardClick(data)
                it.binding.cardContainer.performClick()
            }

            23 -> (payload as ChequeDialogFragment).let {
                // Only these two entry points send a widget event, each naming the
                // cross-conversion widget's view id. Any other value, null included, goes straight
                // to closing.
                val action = target as String?
                if (action == "from_cross_conversion") {
                    it.eventBus.dispatch(CrossConversionWidget(it.binding.widgetCrossConversion.id))
                } else if (action == "from_master_exchange") {
                    it.eventBus.dispatch(MasterExchangeEvent(it.binding.widgetCrossConversion.id))
                }
                // The listener is told before the dialog is dismissed, and in every branch of this
                // case.
                it.listener?.onClose()
                it.dismiss()
            }
        }
    }
}
