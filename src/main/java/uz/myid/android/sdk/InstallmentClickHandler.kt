/*
 * Handles a click on the installment card offer by posting three events to the fragment's shared
 * bus and then routing the user from the view model's current state. A non-client whose
 * identification is still waiting gets a "please wait" status dialog. Otherwise, once bank
 * products are loaded, NewInstallmentFlowFlag chooses between the installment dialog flow and the
 * older CreditsActivity screen. In the dialog flow, the installment credit's final status picks
 * the screen: review stage, status timeline, a review-result screen, or a fresh flow when there is
 * no credit. All state is read from the view model at click time.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.view.View
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.installment.review.result.args.InstallmentReviewResultArgs
import uz.gallenex.feature.installment.review.stage.args.InstallmentReviewStageArgs
import uz.gallenex.feature.installment.status.timeline.args.InstallmentStatusTimelineArgs
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.anormobile.retail.R

class InstallmentClickHandler(private val fragment: CardsOrderFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // The events go out on every click, before any state check, so they are sent even when
        // nothing else happens.
        CardsOrderFragment.bus.post(CardClickEvent())
        CardsOrderFragment.bus.post(OrderCardClickEvent("INSTALLMENT"))
        CardsOrderFragment.bus.post(
            OrderCardScreen2(
                fragment.args.source,
                "INSTALLMENT"
            )
        )
        // A null clientState ends the click here; first is the client role and second is the
        // identification status.
        fragment.viewModel.clientState.value?.let { pair ->
            if (pair.first == AppConstants.ClientRole.ROLE_NOT_CLIENT && pair.second == IdentificationStatus.WAITING) {
                CommonHelpers.showDialog(
                    StatusDialogArgs::class.java,
                    StatusDialogArgs(
                        fragment.getString(R.string.please_wait),
                        fragment.getString(R.string.available_after_identity),
                        fragment.getString(R.string.to_close)
                    ),
                    fragment.childFragmentManager
                )
            } else if (fragment.viewModel.bankProducts.value != null) {
                // The bank products captured on the next line are used only by the CreditsActivity
                // branch, for the productId and available extras.
                fragment.viewModel.clientState.value?.let { currentPair ->
                    val data = fragment.viewModel.bankProducts.value
                    if (currentPair.first == AppConstants.ClientRole.ROLE_NOT_CLIENT && currentPair.second == IdentificationStatus.WAITING) {
                        CommonHelpers.showDialog(
                            StatusDialogArgs::class.java,
                            StatusDialogArgs(
                                fragment.getString(R.string.please_wait),
                                fragment.getString(R.string.available_after_identity),
                                fragment.getString(R.string.to_close)
                            ),
                            fragment.childFragmentManager
                        )
                    } else if (AppContainer.instance.get().flags().resolve(NewInstallmentFlowFlag).enabled) {
                        // A null credit means no application exists yet and leads to the fresh
                        // flow at the end of this branch.
                        val model = fragment.viewModel.installmentCredit.value
                        if (model != null) {
                            // Only these three statuses get a dedicated screen; any other status
                            // falls through to the review-result screen below.
                            when (model.finalStatus) {
                                "ELMA_OFFERED", "SUCCESS" -> {
                                    InstallmentHelper.showInstallmentDialog(
                                        InstallmentFlowArgs(
                                            3L,
                                            InstallmentReviewStageArgs(model.id)
                                        ),
                                        fragment.requireActivity().supportFragmentManager,
                                        inWrapper = true,
                                        defaultAddToBackstack = true
                                    )
                                    // Returning here keeps the review-result dialog below from
                                    // being opened as well.
                                    return
                                }

                                "CLIENT_APPROVED" -> {
                                    InstallmentHelper.showInstallmentDialog(
                                        InstallmentFlowArgs(
                                            3L,
                                            InstallmentStatusTimelineArgs(model.id)
                                        ),
                                        fragment.requireActivity().supportFragmentManager,
                                        inWrapper = true,
                                        defaultAddToBackstack = true
                                    )
                                    return
                                }
                            }

                            // The five listed codes count as rejected and every other status
                            // counts as waiting; for example, "TIMEOUT_FORM" gives REJECTED, while
                            // "ELMA_OFFERED" never gets here because it returned above.
                            val status = when (model.finalStatus in listOf(
                                "BAD_RESPONSE_FROM_ELMA",
                                "REJECTED_FROM_CLIENT",
                                "REJECTED_FROM_SCORING",
                                "REJECTED",
                                "TIMEOUT_FORM"
                            )) {
                                true -> ApplicationStatus2.REJECTED
                                false -> ApplicationStatus2.WAITING
                            }

                            // A waiting status uses a fixed subtitle, and a rejected one uses a
                            // server reason. A null or empty replies list falls back to the
                            // bank-regulations text.
                            val message =
                                if (status == ApplicationStatus2.WAITING) {
                                    fragment.getString(R.string.installment_review_result_checking_limit_subtitle)
                                } else {
                                    model.repliesDto?.let { replies ->
                                        if (replies.isNotEmpty()) {
                                            // pickElement only receives a non-empty list. The
                                            // reason text is read in the app language: "uz" and
                                            // "en" use their own fields, any other language uses
                                            // reasonMsg, and a null anywhere in the chain gives an
                                            // empty string.
                                            val reply = CollectionSorter.pickElement(replies)
                                            when (AppLanguage.appLang) {
                                                "uz" -> reply.elmaDTO?.messageContent?.system?.reasonMsgUZ
                                                    ?: ""

                                                "en" -> reply.elmaDTO?.messageContent?.system?.reasonMsgEN
                                                    ?: ""

                                                else -> reply.elmaDTO?.messageContent?.system?.reasonMsg
                                                    ?: ""
                                            }
                                        } else {
                                            fragment.getString(R.string.installment_review_result_denied_banks_regulations)
                                        }
                                    }
                                        ?: fragment.getString(R.string.installment_review_result_denied_banks_regulations)
                                }

                            // The title follows the same status, so a waiting result always pairs
                            // the checking-limit title with the checking-limit subtitle.
                            val title =
                                if (status == ApplicationStatus2.WAITING) {
                                    fragment.getString(R.string.installment_review_result_checking_limit)
                                } else {
                                    fragment.getString(R.string.rejected)
                                }

                            // The result screen takes the title, message and status built above.
                            InstallmentHelper.showInstallmentDialog(
                                InstallmentFlowArgs(
                                    3L,
                                    InstallmentReviewResultArgs(
                                        3,
                                        message,
                                        title,
                                        status
                                    )
                                ),
                                fragment.requireActivity().supportFragmentManager,
                                inWrapper = true,
                                defaultAddToBackstack = true
                            )
                        } else {
                            // Without a credit, the flow opens with null stage arguments.
                            InstallmentHelper.showInstallmentDialog(
                                InstallmentFlowArgs(3L, null),
                                fragment.requireActivity().supportFragmentManager,
                                inWrapper = true,
                                defaultAddToBackstack = true
                            )
                        }
                    } else {
                        (fragment.requireActivity() as MainActivity).launchIntent(
                            Intent(fragment.requireContext(), CreditsActivity::class.java)
                                .apply {
                                    // This branch runs only when NewInstallmentFlowFlag is off,
                                    // and the activity cast throws ClassCastException if the
                                    // fragment is not hosted in MainActivity. The id and available
                                    // extras come from the products read above and are null if
                                    // those products are null.
                                    putExtra("productId", data?.id)
                                    putExtra("available", data?.available)
                                    putExtra(
                                        "hasTriaForm",
                                        fragment.viewModel.hasTriaForm
                                    )
                                    putExtra(
                                        "card_type",
                                        "INSTALLMENT"
                                    )
                                    // Both origin extras are fixed to "Main", whatever the args
                                    // source posted to the bus earlier.
                                    putExtra("flow", "Main")
                                    putExtra("screen_from", "Main")
                                }
                        )
                    }
                }
            }
        }
    }
}
