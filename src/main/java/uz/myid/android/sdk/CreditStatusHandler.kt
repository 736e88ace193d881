/*
 * Renders one credit application's status onto the views of CreditStatusFragment3. The handler
 * receives a SingleCreditModel and first sets the summary text from the payment method. It then
 * branches on finalStatus to show the registration, rejection, success, client-approved or offer
 * layout. For ELMA_OFFERED it also starts an in-app review request and walks the first reply's
 * offers by product_id (103, 114, 105), filling amounts and wiring click listeners. State is
 * shared through the fragment's binding and its isLoading, isReviewing, isApproved, isRejected and
 * hasLoaded flags; the handler reads isReviewing back while it walks the offers.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.view.View
import com.google.android.play.core.review.ReviewManagerFactory
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R

/**
 * flowId and flowType are used only to build the AlternativeOfferClickListener and
 * OfferClickListener6 instances.
 */
class CreditStatusHandler(private val fragment: CreditStatusFragment3, private val flowId: String, private val flowType: String) : kotlin.jvm.functions.Function1<SingleCreditModel, Unit> {
    override fun invoke(result: SingleCreditModel) {
        val productName = result.method

        // The card name in the summary comes from method, not productName, and is localized
        // through the fragment's context.
        val productName2 = PanUtils.getLocalizedCardName(fragment.requireContext(),productName)

        // Sets the default summary text. Later branches, such as SUCCESS for MasterCard or
        // ELMA_OFFERED for TriaCard, overwrite value3.
        if (result.method == "TriaCard") {
            fragment.binding.value3.text = fragment.getString(R.string.we_recieved_tria)
        } else {
            fragment.binding.value3.text =
                fragment.getString(R.string.we_received_application_for_credit, productName2)
        }
        // REGISTRATION matches none of the when branches below, so this block alone decides that
        // layout.
        if (result.finalStatus == "REGISTRATION") {
            fragment.binding.label6.visibility = View.GONE
            fragment.binding.footerLayout.visibility = View.VISIBLE
            fragment.binding.actionLayout.visibility = View.GONE
            fragment.binding.headerLayout.visibility = View.GONE
            fragment.binding.thirdRow.visibility = View.GONE
            fragment.binding.value5.text = fragment.getString(R.string.in_review)
            fragment.binding.rightIcon.setImageResource(R.drawable.ic_credit_review)
        }
        // A status that matches no branch keeps the layout exactly as the lines above left it.
        when (result.finalStatus) {
            in CollectionUtils.listOf(
                *arrayOf(
                    "REJECTED",
                    "REJECTED_FROM_SCORING",
                    "REJECTED_FROM_CLIENT",
                    "BAD_RESPONSE_FROM_ELMA",
                    "LIMIT_30_DAY",
                    "LOVER_SALARY"
                )
            ) -> {
                // showRejected gets true only when productName is exactly MasterCard. The lines
                // after it leave the footer as the only visible block of the three layouts.
                fragment.showRejected(result.productName == "MasterCard")
                fragment.binding.footerLayout.visibility = View.VISIBLE
                fragment.binding.actionLayout.visibility = View.GONE
                fragment.binding.headerLayout.visibility = View.GONE
                fragment.binding.thirdRow.visibility = View.GONE
            }

            "SUCCESS" -> {
                // SUCCESS changes the view only for MasterCard. Other products keep the summary
                // text and icon set before the when.
                if (result.productName == "MasterCard") {
                    fragment.binding.rightIcon.setImageResource(R.drawable.ic_credit_yes)
                    fragment.binding.value5.text = fragment.getString(R.string.congratulations)
                    fragment.binding.value3.text = fragment.getString(R.string.can_take_virtual)
                }
            }

            "CLIENT_APPROVED" -> {
                // preOrder and confirmed are compared with == true, so null counts as false and
                // the warning appears only when both are exactly true.
                if (result.preOrder == true && result.confirmed == true) {
                    fragment.binding.rightIcon.setImageResource(R.drawable.cross_mark)
                    // The title and message are literal strings rather than resources, so they do
                    // not follow the app's locale.
                    fragment.binding.value5.text = "Внимание"

                    fragment.binding.value3.text =
                        "Ваша заявка на микрозайм в заключительном этапе  рассмотрения, просим дождитесь результата."
                    fragment.binding.value5.setTextColor(Color.parseColor("#EB5757"))
                }
            }

            "ELMA_OFFERED" -> {
                // ELMA_OFFERED first switches from the footer to the action and header layouts.
                // The offer handling below may hide some of them again for each offer.
                fragment.binding.footerLayout.visibility = View.GONE
                fragment.binding.actionLayout.visibility = View.VISIBLE
                fragment.binding.headerLayout.visibility = View.VISIBLE

                // The review request completes asynchronously into ReviewCompleteListener. Any
                // exception here is swallowed, including a ClassCastException when the host
                // activity is not a CreditsActivity, so the offer still renders.
                try {
                    val reviewManager = ReviewManagerFactory.create(fragment.requireActivity() as CreditsActivity)
                    val request = reviewManager.requestReviewFlow()
                    request.addOnCompleteListener(
                        ReviewCompleteListener(
                            reviewManager,
                            fragment.requireActivity() as CreditsActivity
                        )
                    )
                } catch (e: Exception) {
                }



                fragment.binding.rightIcon.setImageResource(R.drawable.ic_credit_yes)
                fragment.binding.label6.visibility = View.VISIBLE
                fragment.binding.value5.setTextColor(Color.parseColor("#0DA349"))
                // isLoading is set to true on every ELMA_OFFERED result, even when no offers
                // follow.
                fragment.isLoading.set(true)
                fragment.binding.value5.text = fragment.getString(R.string.congratulations)
                // For TriaCard, the delivery message replaces the summary set at the top.
                if (result.method == "TriaCard") {
                    fragment.binding.value3.text = fragment.getString(R.string.will_deliver_tria)
                }

                // Offers are read only from the first reply. A missing, empty or offer-less reply
                // skips straight to the two listeners at the end.
                val message = result.repliesDto
                if (message != null) {
                    if (message.size > 0) {
                        if ((result.repliesDto?.get(0)?.elmaDTO?.messageContent?.offers?.size ?: 0) > 0) {

                            // With more than one offer, isReviewing becomes true before the loop,
                            // which changes how the 105 branch renders. This handler never sets it
                            // back to false.
                            if (result.repliesDto!![0]!!.elmaDTO?.messageContent?.offers?.size!! > 1) {
                                fragment.isReviewing.set(true)
                            }

                            // Offers are handled in list order and each branch overwrites shared
                            // views. When several offers match, the last one's texts and label6
                            // listener win.
                            for (messageDto in result.repliesDto!![0]!!.elmaDTO?.messageContent?.offers!!) {
                                // Each iteration hides fifthRow. Only the 105 branch shows it
                                // again, and only while isReviewing is false.
                                fragment.binding.fifthRow.visibility = View.GONE
                                // A scoring_amt of exactly 0.0 shows the rejected layout. A null
                                // scoring_amt is not equal to 0.0, so it takes the approved path.
                                if (messageDto.product_id == 103L) {
                                    if (messageDto.scoring_amt == 0.0) {
                                        fragment.showRejected(false)
                                        fragment.binding.secondRow.visibility = View.GONE
                                        fragment.binding.footerLayout.visibility = View.GONE
                                        fragment.binding.actionLayout.visibility = View.VISIBLE
                                        fragment.binding.headerLayout.visibility = View.GONE
                                    } else {
                                        fragment.binding.headerLayout.visibility = View.VISIBLE
                                        fragment.binding.value3.text =
                                            fragment.getString(R.string.can_take_installment)
                                        fragment.isApproved.set(true)
                                    }
                                    fragment.binding.fifthRow.visibility = View.GONE
                                    // The displayed amount uses scoring_amt and falls back to
                                    // loan_amt when it is null, as every branch below does.
                                    fragment.binding.titleView.text =
                                        if (messageDto?.scoring_amt != null) {
                                            AmountFormatter.formatAmountUzs(
                                                messageDto.scoring_amt!!
                                            )
                                        } else {
                                            AmountFormatter.formatAmountUzs(messageDto.loan_amt)
                                        }

                                    // term_line is truncated to an integer before display, so 12.0
                                    // shows as "12".
                                    fragment.binding.amountView.text =
                                        messageDto.term_line?.toInt().toString()
                                    fragment.binding.label6.setOnClickListener(
                                        ClickHandler9(
                                            fragment,
                                            result,
                                            messageDto,
                                            0
                                        )
                                    )
                                } else if (messageDto.product_id == 114L) {
                                    // Uses the same zero-score rejection rule as product 103, but
                                    // the approved text names an overdraft.
                                    if (messageDto.scoring_amt == 0.0) {
                                        fragment.showRejected(false)
                                        fragment.binding.secondRow.visibility = View.GONE
                                        fragment.binding.footerLayout.visibility = View.GONE
                                        fragment.binding.actionLayout.visibility = View.VISIBLE
                                        fragment.binding.headerLayout.visibility = View.GONE
                                    } else {
                                        fragment.binding.headerLayout.visibility = View.VISIBLE
                                        fragment.binding.value3.text =
                                            fragment.getString(R.string.can_take_overdraft)
                                        fragment.isApproved.set(true)

                                    }

                                    // Overdraft offers also hide the fourth and first rows and
                                    // mark the fragment as loaded.
                                    fragment.binding.fifthRow.visibility = View.GONE
                                    fragment.binding.fourthRow.visibility = View.GONE
                                    fragment.binding.firstRow.visibility = View.GONE
                                    fragment.hasLoaded = true
                                    // value2 gets the plain amount format, while titleView below
                                    // gets the UZS form of the same figure.
                                    fragment.binding.value2.text =
                                        messageDto.scoring_amt?.let {
                                            AmountFormatter.formatAmount(it)
                                        } ?: AmountFormatter.formatAmount(messageDto.loan_amt)

                                    fragment.binding.titleView.text =
                                        if (messageDto.scoring_amt != null) {
                                            AmountFormatter.formatAmountUzs(
                                                messageDto.scoring_amt!!
                                            )
                                        } else {
                                            AmountFormatter.formatAmountUzs(messageDto.loan_amt)
                                        }


                                    fragment.binding.subtitleView.text =
                                        messageDto.term_line?.toInt().toString()

                                    fragment.binding.label6.setOnClickListener(
                                        SwitchClickListener4(
                                            0,
                                            fragment,
                                            result,
                                            messageDto
                                        )
                                    )
                                } else if (messageDto.product_id == 105L) {
                                    // The detailed breakdown is filled only while isReviewing is
                                    // false. That is the case when the reply held one offer and no
                                    // earlier call set the flag.
                                    if (!fragment.isReviewing.get()) {
                                        fragment.binding.fifthRow.visibility = View.VISIBLE;

                                        // Elvis binds tighter than !=, so this reads as
                                        // (scoring_amt ?: 0.0) != 0.0. A null or zero score leaves
                                        // isRejected unchanged, and any other score sets it.
                                        if (messageDto.scoring_amt ?: 0.0 != 0.0) {
                                            fragment.isRejected.set(true)
                                        }

                                        fragment.binding.value2.text = if (messageDto.scoring_amt != null) {
                                            AmountFormatter.formatAmount(messageDto.scoring_amt!!)
                                        } else {
                                            AmountFormatter.formatAmount(messageDto.loan_amt)
                                        }
                                        fragment.binding.value4.text =
                                            AmountFormatter.formatAmount(messageDto.month_amt)
                                        fragment.binding.label4.text =
                                            AmountFormatter.formatAmount(messageDto.full_amt)
                                        // APR and rate are truncated to whole percent, so 23.9
                                        // becomes "23%".
                                        fragment.binding.label2.text =
                                            messageDto.apr.toInt().toString() + "%"
                                        fragment.binding.label5.text =
                                            messageDto.rate.toInt().toString() + "%"
                                        fragment.binding.label3.text =
                                            messageDto.term_line?.toInt().toString() + " " + fragment.getString(
                                                R.string.month_short
                                            )
                                        // fifthRow passes index 1 to its handler and label6 passes
                                        // index 0, both with the same offer.
                                        fragment.binding.fifthRow.setOnClickListener(
                                            ClickHandler5(
                                                fragment,
                                                result,
                                                messageDto,
                                                1
                                            )
                                        )
                                        fragment.binding.label6.setOnClickListener(
                                            ClickHandler(
                                                0,
                                                fragment,
                                                result,
                                                messageDto
                                            )
                                        )
                                    }
                                    // These checks run whether or not the block above ran. A null
                                    // scoring_amt fails the == 0.0 test and lands in the second
                                    // case.
                                    if (fragment.isReviewing.get() && messageDto.scoring_amt == 0.0) {
                                        fragment.binding.thirdRow.visibility = View.GONE
                                        fragment.binding.footerLayout.visibility = View.GONE
                                        fragment.binding.actionLayout.visibility = View.VISIBLE
                                    } else if (fragment.isReviewing.get() && messageDto.scoring_amt != 0.0) {
                                        fragment.binding.thirdRow.visibility = View.VISIBLE
                                        fragment.binding.label1.text =
                                            fragment.getString(R.string.based_on_scoring_microdebt_given)
                                    }

                                    // headerLayout is GONE here only if an earlier 103 or 114
                                    // offer in the list had a zero score, so label1's final text
                                    // depends on offer order.
                                    if (fragment.binding.headerLayout.visibility == View.GONE) {
                                        fragment.binding.label1.text =
                                            fragment.getString(R.string.alternate_microdebt_given)
                                    }

                                    // value1 shows the UZS-formatted score, or loan_amt when the
                                    // score is null.
                                    fragment.binding.value1.text =
                                        if (messageDto.scoring_amt != null) {
                                            AmountFormatter.formatAmountUzs(
                                                messageDto.scoring_amt!!
                                            )
                                        } else {
                                            AmountFormatter.formatAmountUzs(messageDto.loan_amt)
                                        }

                                    // actionRow gets a listener only when a 105 offer is present.
                                    fragment.binding.actionRow.setOnClickListener(
                                        AlternativeOfferClickListener(
                                            result,
                                            messageDto,
                                            fragment,
                                            flowId,
                                            flowType
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // These two listeners are set on every ELMA_OFFERED result, even when there are no
                // offers.
                fragment.binding.actionLayout.setOnClickListener(
                    ClickHandler6(
                        5,
                        fragment,
                        result
                    )
                )
                fragment.binding.headerLayout.setOnClickListener(
                    OfferClickListener6(
                        fragment,
                        flowId,
                        flowType,
                        result
                    )
                )
            }
        }
    }
}
