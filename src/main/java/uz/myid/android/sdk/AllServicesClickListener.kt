/*
 * Handles a click on the all-services entry. After a 500 ms debounce it reads role, status and
 * credit state from the fragment's main view model and picks exactly one destination. A non-client
 * still awaiting identification gets an info dialog, and a user with taken credits gets the
 * taken-credits screen. Otherwise a feature flag chooses between the new installment dialog flow,
 * driven by the single credit's final status, and the legacy CreditsActivity launched through
 * MainActivity. The debounce timestamp lives in ClickDebounce, outside this listener.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.SystemClock
import android.view.View
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.anormobile.retail.R
import uz.myid.android.sdk.AppConstants.ClientRole as PreApprovedStatus
import uz.myid.android.sdk.AppLanguage as LocaleManager
import uz.myid.android.sdk.InstallmentHelper.showInstallmentDialog

/**
 * Keeps only the fragment and reads every value through fragment.mainViewModel when the click
 * happens, not at construction, so each click sees the latest state.
 */
class AllServicesClickListener(private val fragment: AllServicesFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Ignore clicks that follow the previous one within 500 ms
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - ClickDebounce.lastClickTime
        // The window is 0..500 ms inclusive. A negative gap, where lastClickTime is later than
        // now, is not debounced. Example: clicks at 1000, 1400 and 1600 ms run, are dropped, and
        // run, because a dropped click does not move the timestamp.
        if (0L <= elapsed && elapsed < 501L) return
        // The timestamp is set before the data checks below, so a click that finds no data still
        // opens a new 500 ms window.
        ClickDebounce.lastClickTime = elapsedRealtime
        // Until role and status are loaded the click does nothing.
        val pair = fragment.mainViewModel.roleAndStatus.value ?: return
        // This is read here but used only by the legacy CreditsActivity branch, where a null model
        // puts null extras.
        val bankProductsModel =
            fragment.mainViewModel.bankProducts.value
        val role = pair.first;
        val status = pair.second
        // A non-client whose identification is still WAITING only sees the dialog, and every later
        // branch is skipped.
        if (role == PreApprovedStatus.ROLE_NOT_CLIENT && status == IdentificationStatus.WAITING) {
            showDialog(
                StatusDialogHolder::class.java,
                StatusDialogHolder(
                    fragment.getString(R.string.please_wait),
                    fragment.getString(R.string.available_after_identity),
                    fragment.getString(R.string.to_close)
                ),
                fragment.childFragmentManager
            )
            return
        }
        // A null or empty creditList counts as having no credits and falls to the installment
        // paths.
        if (!fragment.mainViewModel.takenCredits.value?.creditList.isNullOrEmpty()) {
            Analytics.track(ScreenEventType.ALL_SERVICES)
            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
            // This uses the activity's support fragment manager, not the child manager used for
            // the dialog above.
            openFragment(
                supportFragmentManager,
                TakenCreditsFragment.Factory.getInstance(
                    openPaymentSchedule = false,
                    "All services",
                    "All services",
                    TakenCreditsEntryPoint.ALL_SERVICES
                ),
                true,
                true
            )
        } else {
            // The flag selects the new installment dialogs over the legacy CreditsActivity.
            if (AppContainer.getContainer().featureFlags().getFeature(NewInstallmentFlowFlag).value) {
                val checkResult = fragment.mainViewModel.singleCredit.value
                // With no single credit, the run block below opens the flow with null stage args.
                checkResult?.let {
                    Analytics.trackClick(ClickEventType.ALL_SERVICES)
                    // The returns here exit onClick, so only statuses matched by neither branch
                    // reach the review-result dialog below.
                    when (it.finalStatus) {
                        "CLIENT_APPROVED" -> {
                            showInstallmentDialog(
                                InstallmentFlowArgs(
                                    3L,
                                    InstallmentStatusTimelineArgs(
                                        it.id
                                    )
                                ),
                                fragment.requireActivity().supportFragmentManager,
                                true,
                                true
                            )
                            return
                        }

                        in listOf(
                            "SUCCESS",
                            "ELMA_OFFERED"
                        ) -> {
                            showInstallmentDialog(
                                InstallmentFlowArgs(
                                    3L,
                                    InstallmentReviewStageArgs(
                                        it.id
                                    )
                                ),
                                fragment.requireActivity().supportFragmentManager,
                                true,
                                true
                            )
                            return
                        }
                    }
                    // Only these five statuses count as rejected. Any other unmatched status is
                    // shown as WAITING.
                    val isRejected =
                        it.finalStatus in listOf(
                            "BAD_RESPONSE_FROM_ELMA",
                            "REJECTED_FROM_CLIENT",
                            "REJECTED_FROM_SCORING",
                            "REJECTED",
                            "TIMEOUT_FORM"
                        )
                    val applicationStatus =
                        if (isRejected) {
                            ApplicationStatus2.REJECTED
                        } else {
                            ApplicationStatus2.WAITING
                        }
                    // A waiting result uses a fixed subtitle. A rejected one uses the first
                    // reply's reason, or the generic denial text when repliesDto is null or empty.
                    val description =
                        if (applicationStatus == ApplicationStatus2.WAITING) {
                            fragment.getString(R.string.installment_review_result_checking_limit_subtitle)
                        } else {
                            it.repliesDto?.let { replyDTO ->
                                if (replyDTO.isEmpty()) {
                                    fragment.getString(R.string.installment_review_result_denied_banks_regulations)
                                } else {
                                    val bankMessageUz =
                                        replyDTO.first().elmaDTO?.messageContent?.system?.reasonMsgUZ
                                            ?: ""
                                    val bankMessageRu =
                                        replyDTO.first().elmaDTO?.messageContent?.system?.reasonMsg
                                            ?: ""
                                    val bankMessageEn =
                                        replyDTO.first().elmaDTO?.messageContent?.system?.reasonMsgEN
                                            ?: ""
                                    // English and Uzbek pick their own field, and any other
                                    // language falls to reasonMsg. A missing field gives an empty
                                    // description, not the generic text.
                                    when (LocaleManager.appLang) {
                                        "en" -> bankMessageEn
                                        "uz" -> bankMessageUz
                                        else -> bankMessageRu
                                    }
                                }
                            } ?: fragment.getString(R.string.installment_review_result_denied_banks_regulations)
                        }
                    val title =
                        if (applicationStatus == ApplicationStatus2.WAITING) {
                            fragment.getString(R.string.installment_review_result_checking_limit)
                        } else {
                            fragment.getString(R.string.rejected)
                        }

                    showInstallmentDialog(
                        InstallmentFlowArgs(
                            3L,
                            InstallmentReviewResultArgs(
                                3L,
                                description,
                                title,
                                applicationStatus
                            )
                        ),
                        fragment.requireActivity().supportFragmentManager,
                        true,
                        true
                    )
                } ?: run {
                    // Opens the installment flow with no stage arguments.
                    showInstallmentDialog(
                        InstallmentFlowArgs(3L, null),
                        fragment.requireActivity().supportFragmentManager,
                        true,
                        true
                    )
                }
            } else {
                // Legacy path: the extras carry product data, the form flag and fixed screen
                // labels to CreditsActivity.
                val intent = Intent(fragment.requireContext(), CreditsActivity::class.java)
                intent.putExtra("productId", bankProductsModel?.id)
                intent.putExtra("available", bankProductsModel?.available)
                intent.putExtra("hasTriaForm", fragment.mainViewModel.hasTriaForm)
                intent.putExtra("card_type", "INSTALLMENT")
                intent.putExtra("flow", "All services")
                intent.putExtra("screen_from", "All services")
                val activity = fragment.requireActivity()
                // The host activity must be MainActivity, and any other host makes this cast throw
                // ClassCastException.
                val mainActivity = activity as MainActivity

                mainActivity.launchIntent(intent)
            }
        }
    }
}
