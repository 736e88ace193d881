/*
 * Routes view clicks from many screens through one listener. Each instance holds an integer code
 * that picks a branch, plus two untyped references that the branch casts to the types it expects.
 * A click then forwards an item to an adapter or dialog callback, builds navigation arguments and
 * opens a screen, logs analytics, or starts a share intent. Inside a branch, order matters, such
 * as logging before navigating or hiding a screen before a delayed follow-up. Any code without a
 * branch of its own ends in the file-share branch.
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
import gallenex.legacy.feature.tinkoff.api.models.Arguments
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

/**
 * The roles of target and payload depend on actionCode. Usually target is the owning screen or
 * view holder and payload is the clicked item. In code 20, target is a result code and payload is
 * the dialog. In code 14, target is the credit model and payload is the fragment.
 */
class ClickActionListener3(@JvmField val actionCode: Int, @JvmField val target: Any?, @JvmField val payload: Any?) :
    View.OnClickListener {
    /**
     * Every cast inside a branch assumes the instance was built with matching arguments for its
     * code. A mismatch throws ClassCastException at click time.
     */
    override fun onClick(view: View) {
        when (actionCode) {
            // The payload is cast twice, first to ActionItem and then to Link. Its url string is
            // parsed into a Uri and opened relative to the clicked view.
            0 -> (target as ShareLinkHandler.LinkOpener).openUri(
                view,
                Uri.parse(((payload as ActionSource.ActionItem) as ActionLinks.Link).url())
            )

            1 -> WebimChatFragment.handleViewClick(target as WebimChatFragment, payload as View, view)
            // Only the chip's type is passed on, not the whole list item.
            2 -> (target as FilterTypeChipAdapter).let {
                val item = payload as FilterTypeChipListItem
                it.onFilterClick(item.type)
            }

            // The payload decides the scan path. The current passport type, read from the hosting
            // activity and defaulting to BIO when the host is not a LivenessActivity, is only used
            // for logging.
            4 -> (target as PassportFragment).let {
                val passportType = payload as PassportType
                val activity = it.requireActivity() as? LivenessActivity
                val currentType = activity?.passportType ?: PassportType.BIO
                val shouldLogPassportType = it.shouldLogPassportType()
                val dispatcher = it.eventDispatcher
                // Both analytics events are dispatched before the scanner or permission request
                // starts, so they are logged even if that launch fails.
                if (shouldLogPassportType) {
                    dispatcher.dispatch(PassportTypeEvent(currentType))
                }
                if (it.shouldLogRetry()) {
                    dispatcher.dispatch(LivenessRetryEvent())
                }
                // BIO opens the MRZ passport scanner. Any other type goes through the QR
                // permission request instead.
                if (passportType == PassportType.BIO) {
                    (it.requireActivity() as LivenessActivity).mrzScanLauncher.launch(CardScanContract.MrzType.Passport)
                } else {
                    (it.requireActivity() as LivenessActivity).requireQRPermission()
                }
                try {
                    it.logEvent("auth_swipe_repeat")
                } catch (e: Exception) {
                    // analytics failures are ignored
                }
            }

            5 -> (target as DepositAdapter2.DepositViewHolder).let {
                val deposit = payload as BankProductsModel
                it.baseOnClickListener.onIdSelected(deposit.id)
            }

            11 -> (target as CardsAdapter.CardViewHolder).let {
                val card = payload as Card
                it.cardListener?.onCardClick(card)
            }

            12 -> (target as WalletListAdapter.WalletViewHolder).let {
                val wallet = payload as Wallet
                // In selectable mode, a click only toggles the row's checkbox and the wallet
                // listener is not called.
                if (it.selectable) {
                    it.binding.checkBoxCard.toggle()
                } else {
                    it.listener.onWalletClicked(wallet)
                }
            }

            9 -> (target as AsiaPayChequeFragment).let {
                val arg = payload as AsiaPayTransactionsChequeArg
                val context = it.requireActivity()
                // Inside MainActivity, the screen returns to the home tab. Elsewhere, the fragment
                // at back-stack index 0 is hidden, and only if the stack is non-empty.
                if (context is MainActivity) {
                    context.resetToHomeTab()
                } else {
                    val manager = context.supportFragmentManager
                    if (manager.backStackEntryCount > 0) {
                        manager.setFragmentVisibility(0, false)
                    }
                }
                // The follow-up action runs 100 ms later on the main thread, after the tab switch
                // or hide above has been requested.
                Handler(Looper.getMainLooper()).postDelayed(
                    DelayedAction(it, 21),
                    100
                )
                // The analytics event depends on where the cheque was opened: TRANSACTION maps to
                // GetStatusStep and SENDING maps to SendStatusEvent2.
                val event = when (arg.usagePlace) {
                    AsiaPayUsagePlace.TRANSACTION -> GetStatusStep()
                    AsiaPayUsagePlace.SENDING -> SendStatusEvent2()
                }
                AppContainer.getContainer().analytics().track(event)
            }

            3 -> (target as ParticipantDialog).let {
                val participant = payload as Arguments.Participant
                it.listener?.onParticipantClick(participant)
            }
            13 -> (target as CardSettingsBottomSheet).let {
                val card = payload as Card
                // The PIN option is reported before dismissing. With no listener, the sheet is
                // only dismissed.
                it.listener?.onOptionSelected(CardSettingsBottomSheet.CardOption.OPTION_SET_PIN, card)
                it.dismiss()
            }

            17 -> (target as HomeFragment).let {
                val paidApplication = payload as PaidApplication
                // The payment status is tracked before the details screen opens, using the method
                // name and status of the clicked application.
                it.eventDispatcher.track(
                    PaymentStatusEvent(
                        paidApplication.methodName,
                        paidApplication.paymentStatus
                    )
                )
                it.requireActivity().supportFragmentManager.openFragment(
                    PaidApplicationDetailsFactoryHost.newInstance(paidApplication, "main"),
                    true, true
                )
            }

            18 -> (target as HomeFragment).let {
                val binding = payload as ItemHomeActionBtnBinding
                val cards = it.mainViewModel.cards.value
                // An INSTALLMENT card takes precedence over any offer. Offers are consulted only
                // when no such card exists.
                val existingCard = cards?.find { card -> card.productType == "INSTALLMENT" }
                val args = when {
                    existingCard == null -> {
                        val installments = it.mainViewModel.activeCreditsLiveData.value
                        // the last matching offer wins
                        val issue = installments?.findLast { card ->
                            card.method == "InstallmetDbo" && card.finalStatus == "ELMA_OFFERED"
                        }?.toInstallmentIssueStatus()

                        when (issue?.status) {
                            // With no card and no matching offer, the flow starts without a
                            // payload. REJECTED is handled the same way.
                            null -> InstallmentFlowArgs(3L, null)
                            InstallmentIssue.STATUS.OFFERED -> {
                                // An offered issue without a creditId falls back to application id
                                // 0.
                                val stageArgs = InstallmentReviewStageArgs(applicationId = issue?.creditId ?: 0L)
                                InstallmentFlowArgs(applicationId = 3L, payload = stageArgs)
                            }

                            InstallmentIssue.STATUS.REJECTED -> InstallmentFlowArgs(3L, null)

                            InstallmentIssue.STATUS.WAITING -> {
                                val resultArgs = InstallmentReviewResultArgs(
                                    applicationId = 3L,
                                    subtitle = it.requireContext()
                                        .getString(R.string.installment_review_result_checking_limit_subtitle),
                                    title = it.requireContext()
                                        .getString(R.string.installment_review_result_checking_limit),
                                    status = ApplicationStatus2.WAITING
                                )
                                InstallmentFlowArgs(3L, resultArgs)
                            }
                        }
                    }

                    // Example: if the INSTALLMENT card has isBlocked = true, the blocked title and
                    // description are shown as a REJECTED result. If the card exists and is not
                    // blocked, the flow opens with TransferContractArgs(enabled = false).
                    existingCard.isBlocked -> {
                        val reviewResultArgs = InstallmentReviewResultArgs(
                            applicationId = 3L,
                            subtitle = it.requireContext()
                                .getString(R.string.transactions_main_installment_card_blocked_description),
                            title = it.requireContext()
                                .getString(R.string.transactions_main_installment_card_blocked_title),
                            status = ApplicationStatus2.REJECTED
                        )
                        InstallmentFlowArgs(3L, reviewResultArgs)
                    }

                    else -> InstallmentFlowArgs(3L, TransferContractArgs(enabled = false))
                }
                binding.rootView.postDelayed(
                    // PostedAction is SwitchingRunnable: kind 20 takes its branch that opens the installment flow.
                    SwitchingRunnable(20, it, args),
                    250L
                )
            }

            19 -> (target as InputCardFragment).let {
                val scanCardBinding = payload as ScanCardBinding
                // The listener gets both the fragment and the scan binding, so the scan result can
                // be written back into this screen.
                CardScanDialogFragment().apply {
                    scanCardListener = ScanCardListener(it, scanCardBinding)
                }.show(it.requireActivity().supportFragmentManager, "scanCard")
            }

            20 -> (payload as AgreementDialogFragment).let {
                // Any value other than RESULT_CANCELED confirms, and that includes null. For
                // example, RESULT_OK calls onConfirm and then dismisses, while RESULT_CANCELED
                // only dismisses.
                val action = target as Int?
                if (action != Activity.RESULT_CANCELED) {
                    it.confirmListener?.onConfirm()
                }
                it.dismiss()
            }

            14 -> (target as TakenCredit).let {
                val credit = payload as CreditDetailsFragment
                // A missing bprId becomes 0 and a missing rate becomes an empty string. For
                // example, bprId null, id 42 and rate null give the bundle (0, 42, "").
                val bprId = it.bprId?.toInt() ?: 0
                val ldId = it.id.toInt()
                val rate = it.rate ?: ""
                val fragment = CreditCardFragment()
                fragment.arguments = BundleUtils.bundleOf(
                    Pair("product.bpr.id", bprId),
                    Pair("product.ld.id", ldId),
                    Pair("credit.card.rate", rate)
                )
                // The credit screen is opened through the activity's fragment manager, taken from
                // the fragment passed as payload.
                credit.requireActivity().supportFragmentManager.openFragment(fragment, true, true)
            }
            22 -> (target as SavedPaymentsAdapter2.SavedPaymentsDetailsViewHolder).let {
                val taken = payload as SavedPaymentsData
                it.savedPaymentsDetailsClickListener.onSavedPaymentDetailsClick(taken)
            }
            24 -> (target as TransferChequeFragment).let {
                val container = payload as TransferChequeBinding
                // On Android 10 and above, the cheque is shared without a storage permission.
                // Below that, WRITE_EXTERNAL_STORAGE must be granted first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    TransferChequeFragment.shareCheque(it, container)
                } else {
                    if (ContextCompat.checkSelfPermission(
                            it.requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // When the permission is missing, this click only requests it with request
                        // code 12551 and does not share.
                        it.requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 12551
                        )
                    } else {
                        TransferChequeFragment.shareCheque(it, container)
                    }
                }
            }
            else -> (target as ShareFileFragment).let {
                // The payload must be a path to a file that the FileProvider configuration for
                // this authority covers. Otherwise getUriForFile throws IllegalArgumentException.
                val filePath = payload as String

                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    val file = File(filePath)
                    val uri = FileProvider.getUriForFile(
                        it.requireContext(),
                        "uz.anormobile.retail",
                        file
                    )
                    // The MIME type is guessed from the file extension, so "report.pdf" gives
                    // "application/pdf". An unknown extension yields null, and the intent then
                    // carries no type.
                    type = URLConnection.guessContentTypeFromName(
                        File(filePath).name
                    )
                    // The file is sent as a content Uri in EXTRA_STREAM rather than a raw path, so
                    // the receiving app reads it through the provider.
                    putExtra(Intent.EXTRA_STREAM, uri)
                }

                // The chooser lets the user pick the target app every time, even if a default
                // share target is set.
                val shareIntent = Intent.createChooser(sendIntent, "Share File")
                it.startActivity(shareIntent)
            }
        }
    }
}
