/*
 * Renders one credit application's status onto CreditStatusFragment2's views. invoke takes a
 * SingleCreditModel, picks a branch by finalStatus, and sets titles, images, descriptions, button
 * visibility and click handlers through the fragment's binding. For an offered application it
 * walks the offers of the first reply and branches on each offer's product_id. There it fills
 * amount and term fields and wires navigation to the installment, overdraft, microloan document,
 * verification and agreement screens, with baseUrl joined to relative document paths. Each call
 * only touches the views its branch names, so the others keep whatever an earlier call left, and
 * reloadCreditState() runs after the status branch.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.play.core.review.ReviewManagerFactory
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R

/**
 * Implements the function type (SingleCreditModel) -> Unit, so an instance can be handed anywhere
 * a plain lambda over SingleCreditModel is expected. baseUrl is put in front of the relative
 * document URLs taken from redirectUrls and is also passed on to the installment and overdraft
 * screens. fragment supplies every view, string, view model and navigation helper used below.
 */
class CreditStatusCallback(
    private val baseUrl: String,
    private val fragment: CreditStatusFragment2
) : (SingleCreditModel) -> Unit {

    /**
     * Steps run in a fixed order: the merchant-specific header, the default description, the
     * REGISTRATION setup, the status branch, then reloadCreditState(). Later steps overwrite
     * earlier ones. The description chosen before the when is therefore only what remains for
     * statuses whose branch leaves it alone, such as CLIENT_APPROVED without a matching pair of
     * flags.
     */
    override fun invoke(data: SingleCreditModel) {
        // Inside with(fragment), unqualified names such as binding, viewModel, getString and
        // safeNavigate resolve against the fragment. requireContext() and requireActivity() throw
        // IllegalStateException when the fragment is not attached, so invoke must only run while
        // it is attached.
        with(fragment) {
            // The merchant is read through a chain of safe calls. A missing elmaDTO,
            // messageContent or system yields null and skips the block below.
            val merchant: String? = data.elmaDTO?.messageContent?.system?.merchant
            if (merchant == "TEXNOMART") {
                // Only the TEXNOMART merchant changes these two views; for any other merchant they
                // are left as they were, not reset.
                binding.icBack.visibility = View.VISIBLE
                binding.stateProgressBar.visibility = View.GONE
            }

            // Computed once from data.method and used only by the two CLIENT_APPROVED warning
            // texts.
            val localizedCardName = requireContext().getLocalizedCardName(data.method)

            // Default description chosen by method. Branches below may replace it: for example,
            // ELMA_OFFERED with a TriaCard method switches it to will_deliver_tria, and a positive
            // product 103 offer then replaces it again with can_take_installment.
            if (data.method == "TriaCard") {
                binding.textViewDescription.text = getString(R.string.we_recieved_tria)
            } else {
                binding.textViewDescription.text = getString(R.string.we_received_application_for_credit_)
            }

            // REGISTRATION has no case in the when below, so this block is its whole handling:
            // only the continue button stays, with the in-review title and image.
            if (data.finalStatus == "REGISTRATION") {
                binding.textViewTerms.visibility = View.GONE
                binding.rvBtnContinue.visibility = View.VISIBLE
                binding.rvBtnReject.visibility = View.GONE
                binding.rvBtnApprove.visibility = View.GONE
                binding.textViewTitle.text = getString(R.string.in_review)
                binding.imageStatus.setImageResource(R.drawable.ic_credit_review)
            }

            // A status with no matching case, null included, changes nothing more here; the screen
            // keeps only the setup done above before reloadCreditState() runs.
            when (data.finalStatus) {
                "CLIENT_APPROVED" -> {
                    // The elvis operator binds tighter than &&, so this reads (preOrder ?: false)
                    // && (confirmed ?: false) and a null flag counts as false. With preOrder true
                    // and confirmed true, the first warning text is shown.
                    if (data.preOrder ?: false && data.confirmed ?: false) {
                        binding.imageStatus.setImageResource(R.drawable.cross_mark)
                        binding.textViewTitle.text = getString(R.string.attention)
                        binding.textViewDescription.text =
                            getString(R.string.attention_description, localizedCardName)
                        binding.textViewTitle.setTextColor(Color.parseColor("#EB5757"))
                    }
                    // Here confirmed must be exactly false. With preOrder true and confirmed null,
                    // neither block matches and the description set before the when stays.
                    if (data.preOrder ?: false && data.confirmed == false) {
                        binding.imageStatus.setImageResource(R.drawable.cross_mark)
                        binding.textViewTitle.text = getString(R.string.attention)
                        binding.textViewDescription.text =
                            getString(R.string.attention_description_2, localizedCardName)
                        binding.textViewTitle.setTextColor(Color.parseColor("#EB5757"))
                    }
                }

                "ELMA_OFFERED" -> {
                    // Starting button state for an offer: reject and approve shown, continue
                    // hidden. The per-offer branches below may change these again for each offer.
                    binding.rvBtnContinue.visibility = View.GONE
                    binding.rvBtnReject.visibility = View.VISIBLE
                    binding.rvBtnApprove.visibility = View.VISIBLE
                    // Asks the Play review API for a ReviewInfo and launches the review flow with
                    // it only if that request succeeds. The listener runs later, after the rest of
                    // this method has finished. A failed cast of the activity, or any exception
                    // thrown while starting the request, goes into the catch, so the status
                    // rendering below still runs.
                    try {
                        val activity = requireActivity() as CreditsActivity
                        val manager = ReviewManagerFactory.create(activity)
                        val request = manager.requestReviewFlow()
                        request.addOnCompleteListener { task ->
                            if (!task.isSuccessful) {
                                // An unsuccessful request returns from the listener without
                                // launching the review flow.
                                return@addOnCompleteListener
                            }
                            manager.launchReviewFlow(activity, task.result)
                        }
                    } catch (e: Exception) {
                    }

                    binding.imageStatus.setImageResource(R.drawable.ic_credit_yes)
                    binding.textViewTitle.setTextColor(Color.parseColor("#0DA349"))
                    isLoading.set(true)
                    // The title defaults to congratulations and is replaced by pre_approved when
                    // the offer state's status equals roleOnlineClient.
                    binding.textViewTitle.text = getString(R.string.congratulations)
                    if (viewModel.getOfferState().status == AppConstants.roleOnlineClient) {
                        binding.textViewTitle.text = getString(R.string.pre_approved)
                    }
                    // For TriaCard this replaces the description from before the when. A product
                    // 103 or 114 offer with a non-zero amount, or a positive 116, 105 or 115
                    // offer, replaces it again further down.
                    if (data.method == "TriaCard") {
                        binding.textViewDescription.text = getString(R.string.will_deliver_tria)
                    }
                    // Offers are read only from the first reply; later replies are ignored. A null
                    // or empty reply list, or a first reply without offers, skips all per-offer
                    // work. That leaves the starting button state above and the two click
                    // listeners at the end of this branch.
                    data.repliesDto?.let { repliesDTOList ->
                        if (repliesDTOList.size > 0) {
                            repliesDTOList[0].elmaDTO?.messageContent?.offers?.let {
                                repliesDTOList[0].elmaDTO?.messageContent?.offers?.let {
                                    if (it.size > 0) {
                                        repliesDTOList[0].elmaDTO?.messageContent?.offers?.let {
                                            // The retry flag is raised only when the first reply
                                            // holds at least two offers; a single offer leaves it
                                            // untouched.
                                            if (it.size > 1) {
                                                showRetryButton.set(true)
                                            }
                                        }
                                        // Offers are handled in list order and share most of the
                                        // views. With several offers, the texts, amounts and
                                        // button states of the last offer processed remain
                                        // wherever that offer's branch writes them.
                                        repliesDTOList[0].elmaDTO?.messageContent?.offers
                                            ?.forEach { offer ->
                                                data.elmaDTO?.messageContent?.products?.let {
                                                    if (offer.product_id == it.product_id) {
                                                        if (offer.scoring_amt == 0.0) {
                                                            binding.rvBtnContinue.visibility = View.GONE
                                                            binding.rvBtnReject.visibility = View.VISIBLE
                                                            binding.rvBtnApprove.visibility = View.GONE
                                                            binding.textViewTerms.visibility = View.GONE
                                                        }
                                                    }
                                                }
                                                // These fragment members are set for every offer
                                                // before the product branch, so each offer
                                                // overwrites the values written for the one before
                                                // it.
                                                defaultLabel = offer.term_limit.toString()
                                                // Uses loan_amt when scoring_amt is null. For
                                                // example, scoring_amt null with loan_amt 5000000.0
                                                // passes 5000000.0, while a scoring_amt of 0.0 is
                                                // passed as is, even if loan_amt is positive.
                                                setOfferAmount(formatRate(offer.scoring_amt ?: offer.loan_amt))
                                                setPendingPassportNumber(offer.term_line.toString())
                                                // A product id not listed below gets only the shared
                                                // steps above and no product-specific fields or
                                                // listeners.
                                                when (offer.product_id) {
                                                    103L -> {
                                                        // Exactly 0.0 shows the rejected status, hides the
                                                        // offer layout and offers only reject. Any other
                                                        // value, null included, takes the else path: it
                                                        // shows approve and the terms link and raises
                                                        // isCreditApproved.
                                                        if (offer.scoring_amt == 0.0) {
                                                            showRejectedStatus(false)
                                                            binding.layoutOffer.visibility = View.GONE
                                                            binding.rvBtnContinue.visibility = View.GONE
                                                            binding.rvBtnReject.visibility = View.VISIBLE
                                                            binding.rvBtnApprove.visibility = View.GONE
                                                        } else {
                                                            binding.rvBtnApprove.visibility = View.VISIBLE
                                                            binding.textViewDescription.text =
                                                                getString(R.string.can_take_installment)
                                                            isCreditApproved.set(true)
                                                            binding.textViewTerms.visibility = View.VISIBLE
                                                        }
                                                        // The PDF row is hidden for this product whatever
                                                        // the amount.
                                                        binding.linearPDF.visibility = View.GONE
                                                        binding.textLimitAmount.text =
                                                            formatAmountUzs(
                                                                offer.scoring_amt
                                                                    ?: offer.loan_amt
                                                            )
                                                        binding.textInstallmentTerm.text =
                                                            offer.term_line?.toInt()
                                                                .toString() + " " + getString(R.string.month)
                                                        binding.textTermLimit.text =
                                                            offer.term_limit.concat(
                                                                " ",
                                                                getString(R.string.month)
                                                            )

                                                        // The installment request is built when the terms
                                                        // link is tapped, not when the status renders. It
                                                        // therefore reads the data store and view model
                                                        // values current at tap time.
                                                        binding.textViewTerms.setOnSafeClickListener {
                                                            val fragment = InstallmentFragment.Companion.newInstance(
                                                                creditIdRequest = data.creditId
                                                                    ?: "",
                                                                creditRequest = CreditRequestElma(
                                                                    abroad = if (viewModel.getOfferState().status == AppConstants.roleOnlineClient) !data.offers?.abroad!! else !viewModel.getPassportOfferState().SOLVABLE!!,
                                                                    employed = getDataStore().employed,
                                                                    economyLevel = getDataStore().economyLevel,
                                                                    ownProperty = getDataStore().ownProperty,
                                                                    googleScore = getDataStore().googleScore
                                                                        .toDouble(),
                                                                    isArnasaController = viewModel.checkArnasaController(
                                                                        getDataStore().payrollState,
                                                                        getDataStore().employed
                                                                    ),
                                                                    isRejectionPeriod = getDataStore().isAllowedCreditPeriod,
                                                                    insurance = viewModel.isInsurance(
                                                                        getDataStore().insuranceValue,
                                                                        getDataStore().insuranceCode
                                                                    ),
                                                                    thirtyMillion = getDataStore().averageOutcomeAmount
                                                                        ?.div(3.0),
                                                                    applicationCreditType = "INSTALLMENT",
                                                                    cardCreationDate = getDataStore().cardCreationDate
                                                                ),
                                                                baseUrl = baseUrl,
                                                                type = viewModel.getType().toString(),
                                                                customerId = if (viewModel.getOfferState().status == AppConstants.roleOnlineClient) viewModel.getOfferState().customerID.toString() else getDataStore().customerId
                                                            )
                                                            // The product id of this offer and the prepared
                                                            // InstallmentFragment instance both go into the
                                                            // navigation bundle.
                                                            safeNavigate(
                                                                R.id.creditFragment2,
                                                                R.id.installmentFragment,
                                                                bundleOf(
                                                                    InstallmentFragment.ARG_INSTALLMENT_PRODUCT_ID to offer.product_id,
                                                                    "installmentFragment" to fragment
                                                                )
                                                            )
                                                        }
                                                        // This button collapses the offer layout and shows
                                                        // reject and approve with continue hidden, the same
                                                        // buttons as the starting state of this branch.
                                                        binding.btnOfferAction.setOnClickListener {
                                                            binding.layoutOffer.visibility = View.GONE
                                                            binding.rvBtnContinue.visibility = View.GONE
                                                            binding.rvBtnReject.visibility = View.VISIBLE
                                                            binding.rvBtnApprove.visibility = View.VISIBLE
                                                        }
                                                        // An analytics event is posted each time a product
                                                        // 103 offer is rendered. It carries the term line,
                                                        // the formatted amount (scoring_amt, else loan_amt),
                                                        // the term limit and screenFrom.
                                                        eventBus.post(
                                                            OfferAnalyticsEvent(
                                                                offer.term_line.toString(),
                                                                formatRate(
                                                                    offer.scoring_amt
                                                                        ?: offer.loan_amt
                                                                ),
                                                                offer.term_limit.toString(),
                                                                screenFrom
                                                            )
                                                        )
                                                    }

                                                    // Unlike 103 and 114, a 0.0 scoring_amt here keeps
                                                    // approve visible next to reject and hides the
                                                    // approved-client block. A non-zero or null amount
                                                    // shows that block with only the continue button.
                                                    120L, 121L -> {
                                                        if (offer.scoring_amt == 0.0) {
                                                            binding.linearClientApproved.visibility = View.GONE
                                                            binding.rvBtnContinue.visibility = View.GONE
                                                            binding.rvBtnReject.visibility = View.VISIBLE
                                                            binding.rvBtnApprove.visibility = View.VISIBLE
                                                        } else {
                                                            binding.linearClientApproved.visibility = View.VISIBLE
                                                            binding.rvBtnContinue.visibility = View.VISIBLE
                                                            binding.rvBtnReject.visibility = View.GONE
                                                            binding.rvBtnApprove.visibility = View.GONE
                                                            // The card PAN comes from the first reply's system
                                                            // section, not from the offer itself.
                                                            binding.textViewDescription.text =
                                                                getString(
                                                                    R.string.have_given_loan_card,
                                                                    repliesDTOList[0].elmaDTO?.messageContent?.system?.cardPAN
                                                                )
                                                        }
                                                        // Amount and term fill the success fields for both
                                                        // outcomes of the check above. The amount uses the
                                                        // same scoring_amt, else loan_amt, fallback.
                                                        binding.textSuccessAmount.text =
                                                            formatAmountUzs(
                                                                offer.scoring_amt
                                                                    ?: offer.loan_amt
                                                            )
                                                        binding.textSuccessTerm.text =
                                                            offer.term_line?.toInt()
                                                                .toString() + " " + getString(R.string.month)
                                                    }

                                                    // Same zero-amount rule as product 103, except that
                                                    // viewOfferInfo is also hidden. The terms link here
                                                    // opens the overdraft screen instead of the
                                                    // installment one.
                                                    114L -> {
                                                        if (offer.scoring_amt == 0.0) {
                                                            showRejectedStatus(false)
                                                            binding.layoutOffer.visibility = View.GONE
                                                            binding.rvBtnContinue.visibility = View.GONE
                                                            binding.rvBtnReject.visibility = View.VISIBLE
                                                            binding.rvBtnApprove.visibility = View.GONE
                                                            binding.viewOfferInfo.visibility = View.GONE
                                                        } else {
                                                            binding.rvBtnApprove.visibility = View.VISIBLE
                                                            binding.textViewDescription.text =
                                                                getString(R.string.can_take_overdraft)
                                                            isCreditApproved.set(true)
                                                            binding.textViewTerms.visibility = View.VISIBLE
                                                        }
                                                        binding.linearPDF.visibility = View.GONE
                                                        binding.viewOfferExtra.visibility = View.GONE
                                                        // markRedirectHandled() runs for every 114 offer,
                                                        // whatever its amount.
                                                        markRedirectHandled()
                                                        // The same fallback amount is written twice: through
                                                        // formatAmount for textLoanAmount and through
                                                        // formatAmountUzs for textLimitAmount.
                                                        binding.textLoanAmount.text =
                                                            formatAmount(
                                                                offer.scoring_amt
                                                                    ?: offer.loan_amt
                                                            )
                                                        binding.textLimitAmount.text =
                                                            formatAmountUzs(
                                                                offer.scoring_amt
                                                                    ?: offer.loan_amt
                                                            )
                                                        // Unlike product 103, the term limit field shows
                                                        // term_line with the month label here, not
                                                        // term_limit.
                                                        binding.textTermLimit.text =
                                                            offer.term_line?.toInt()
                                                                .toString() + " " + getString(R.string.month)

                                                        binding.textViewTerms.setOnSafeClickListener {
                                                            // The generated directions object carries the offer
                                                            // itself, the view model type, baseUrl, and the host
                                                            // and key ids as text, with data left null.
                                                            val action =
                                                                CreditStatusFragment2Directions.actionCreditFragment2ToOverdraftFactelementsFragment2(
                                                                    item = offer,
                                                                    type = viewModel.getType(),
                                                                    baseUrl = baseUrl,
                                                                    data = null,
                                                                    hostId = data.hostID.toString(),
                                                                    keyId = data.keyId.toString()
                                                                )
                                                            // The whole directions object travels in the bundle
                                                            // under the key overdraftFactelementsFragment2.
                                                            safeNavigate(
                                                                R.id.creditFragment2,
                                                                R.id.overdraftFactelementsFragment2,
                                                                bundleOf(
                                                                    "overdraftFactelementsFragment2" to action
                                                                )
                                                            )
                                                        }
                                                        binding.btnOfferAction.setOnClickListener {
                                                            binding.layoutOffer.visibility = View.GONE
                                                            binding.rvBtnContinue.visibility = View.GONE
                                                            binding.rvBtnReject.visibility = View.VISIBLE
                                                            binding.rvBtnApprove.visibility = View.VISIBLE
                                                        }
                                                    }

                                                    116L, 105L -> {
                                                        // markCreditAccepted() runs before the amount check,
                                                        // so even a zero-amount 116 or 105 offer marks the
                                                        // credit as accepted.
                                                        markCreditAccepted()
                                                        // A null scoring_amt falls back to loan_amt here,
                                                        // as in the branches above.
                                                        if ((offer.scoring_amt ?: offer.loan_amt ?: 0.0) > 0.0) {
                                                            // Reached, for example, with scoring_amt null and
                                                            // loan_amt 2000000.0. A scoring_amt of 0.0 stays 0.0
                                                            // even with a positive loan_amt, never gets here,
                                                            // and falls to the zero-amount block further down.
                                                            binding.linearPDF.visibility = View.VISIBLE
                                                            // The elvis chain binds tighter than !=, so the
                                                            // whole fallback amount, not just 0.0, is compared
                                                            // with zero before showCreditActions is raised.
                                                            if (offer.scoring_amt ?: offer.loan_amt ?: 0.0 != 0.0) {
                                                                showCreditActions.set(true)
                                                            }
                                                            binding.textViewDescription.text =
                                                                getString(R.string.can_take_microloan)
                                                            binding.textLoanAmount.text =
                                                                formatAmount(
                                                                    offer.scoring_amt
                                                                        ?: offer.loan_amt
                                                                )
                                                            binding.textMonthlyPayment.text =
                                                                formatAmount(offer.month_amt)
                                                            binding.textFullAmount.text =
                                                                formatAmount(offer.full_amt)
                                                            binding.textRate.text =
                                                                offer.rate.toInt()
                                                                    .toString() + "%"
                                                            binding.textLoanTerm.text =
                                                                offer.term_line?.toInt()
                                                                    .toString() + " " + getString(R.string.month_short)

                                                            // A GRAFIK_MICROLOAN link for this product gives the
                                                            // PDF row its click listener. Without one, the row
                                                            // is still made visible but this code attaches no
                                                            // listener to it.
                                                            if (data.redirectUrls?.any { redirectUrl ->
                                                                    redirectUrl.productId != null && redirectUrl.productId == offer.product_id
                                                                            && redirectUrl.docType == "GRAFIK_MICROLOAN"
                                                                } == true
                                                            ) {
                                                                // The any() check above guarantees that the filter
                                                                // returns at least one match, so get(0) takes the
                                                                // first matching link. Its relative url is joined to
                                                                // baseUrl when the row is tapped.
                                                                val url = data.redirectUrls?.filter {
                                                                    it.productId != null &&
                                                                            it.productId == offer.product_id &&
                                                                            it.docType == "GRAFIK_MICROLOAN"
                                                                }?.get(0)?.url!!
                                                                binding.linearPDF.setOnSafeClickListener {
                                                                    // The destination receives the full document URL
                                                                    // under CreditMicroloanDocFragment.PASSWORD,
                                                                    // together with the view model type.
                                                                    safeNavigate(
                                                                        R.id.creditFragment2,
                                                                        R.id.creditMicroloanDocFragment,
                                                                        bundleOf(
                                                                            CreditMicroloanDocFragment.PASSWORD to baseUrl + url,
                                                                            CreditMicroloanDocFragment.TYPE to viewModel.getType()
                                                                        )
                                                                    )
                                                                }
                                                            }

                                                            if (data.redirectUrls?.any { redirectUrl ->
                                                                    redirectUrl.productId != null && redirectUrl.productId == offer.product_id
                                                                            && redirectUrl.docType == "IUKMICROLOAN"
                                                                } == true
                                                            ) {
                                                                // An IUKMICROLOAN link for this product shows the
                                                                // individual-conditions row and copies the current
                                                                // showProgress value into loadingIUK.
                                                                binding.layoutIndividualConditions.visibility = View.VISIBLE
                                                                loadingIUK.set(showProgress.get())
                                                                // The first matching IUKMICROLOAN link is used, as
                                                                // above; its url is joined to baseUrl only when the
                                                                // row is tapped.
                                                                val url = data.redirectUrls?.filter {
                                                                    it.productId != null &&
                                                                            it.productId == offer.product_id &&
                                                                            it.docType == "IUKMICROLOAN"
                                                                }?.get(0)?.url!!
                                                                binding.layoutIndividualConditions.setOnSafeClickListener {
                                                                    safeNavigate(
                                                                        R.id.creditFragment2,
                                                                        R.id.IUKMicroloanFragment,
                                                                        bundleOf(
                                                                            PdfZoomFragment.IUK_MICROLOAN_URL_KEY to baseUrl + url
                                                                        )
                                                                    )
                                                                }
                                                            }

                                                        }

                                                        // Runs after the positive-amount block. A 0.0 offer,
                                                        // which skipped that block, ends with the rejected
                                                        // status, a hidden offer layout and info view, and
                                                        // only reject visible. A null scoring_amt is not 0.0
                                                        // and never gets here, even when loan_amt is null
                                                        // too.
                                                        if (offer.scoring_amt == 0.0) {
                                                            showRejectedStatus(false)
                                                            binding.layoutOffer.visibility = View.GONE
                                                            binding.rvBtnContinue.visibility = View.GONE
                                                            binding.rvBtnReject.visibility = View.VISIBLE
                                                            binding.rvBtnApprove.visibility = View.GONE
                                                            binding.viewOfferInfo.visibility = View.GONE
                                                        }
                                                        // Applies to an offer whose product_id differs from
                                                        // the requested product. A null products object also
                                                        // counts as different, because a null id never
                                                        // equals the offer's id. A 0.0 amount then again
                                                        // hides continue and shows reject.
                                                        if (!(data.elmaDTO?.messageContent?.products?.product_id == offer.product_id)) {
                                                            if (offer.scoring_amt == 0.0) {
                                                                binding.rvBtnContinue.visibility = View.GONE
                                                                binding.rvBtnReject.visibility = View.VISIBLE
                                                            }
                                                        }
                                                    }

                                                    // Works like 116 and 105, but without
                                                    // markCreditAccepted. It fills the payment-pack
                                                    // fields and raises showDeliveryInfo instead of
                                                    // showCreditActions.
                                                    115L -> {
                                                        // A null scoring_amt falls back to loan_amt here as well.
                                                        if ((offer.scoring_amt ?: offer.loan_amt ?: 0.0) > 0.0) {
                                                            // Same fallback as for 116 and 105: for example,
                                                            // scoring_amt null with loan_amt 3000000.0 enters
                                                            // this block, while a scoring_amt of 0.0 does not.
                                                            binding.linearPDF.visibility = View.VISIBLE
                                                            if (offer.scoring_amt ?: offer.loan_amt ?: 0.0 != 0.0) {
                                                                showDeliveryInfo.set(true)
                                                            }
                                                            binding.textViewDescription.text =
                                                                getString(R.string.can_take_microloan)
                                                            binding.textPayLoanAmount.text =
                                                                formatAmount(
                                                                    offer.scoring_amt
                                                                        ?: offer.loan_amt
                                                                )
                                                            binding.textMonthlyPayment.text =
                                                                formatAmount(offer.month_amt)
                                                            binding.textFullAmount.text =
                                                                formatAmount(offer.full_amt)
                                                            binding.textApr.text =
                                                                offer.apr.toInt()
                                                                    .toString() + "%"
                                                            binding.textPayRate.text =
                                                                offer.rate.toInt()
                                                                    .toString() + "%"
                                                            binding.textPayLoanTerm.text =
                                                                offer.term_line?.toInt()
                                                                    .toString() + " " + getString(R.string.month_short)
                                                            binding.textPackName.text = offer.pack_name.toString()
                                                            // pack_payment is text, and a null value counts as
                                                            // "0". For example, "150000" becomes 150000.0 before
                                                            // formatting.
                                                            binding.textPackPayment.text =
                                                                formatAmount((offer.pack_payment ?: "0").toDouble())
                                                            binding.textGrace.text =
                                                                offer.grace.toString()
                                                            binding.textLossRate.text =
                                                                offer.loss_rate
                                                                    .formatWithSuffix(" %")
                                                            if (data.redirectUrls?.any { redirectUrl ->
                                                                    redirectUrl.productId != null && redirectUrl.productId == offer.product_id
                                                                            && redirectUrl.docType == "GRAFIK_MICROLOAN"
                                                                } == true
                                                            ) {
                                                                val url = data.redirectUrls?.filter {
                                                                    it.productId != null &&
                                                                            it.productId == offer.product_id &&
                                                                            it.docType == "GRAFIK_MICROLOAN"
                                                                }?.get(0)?.url!!
                                                                // Unlike products 116 and 105, this opens the Alt
                                                                // document destination and passes only the URL,
                                                                // without the view model type.
                                                                binding.linearPDF.setOnSafeClickListener {
                                                                    safeNavigate(
                                                                        R.id.creditFragment2,
                                                                        R.id.creditMicroloanDocFragmentAlt,
                                                                        bundleOf(
                                                                            CreditMicroloanDocFragment.PASSWORD to baseUrl + url
                                                                        )
                                                                    )
                                                                }
                                                            }

                                                            if (data.redirectUrls?.any { redirectUrl ->
                                                                    redirectUrl.productId != null && redirectUrl.productId == offer.product_id
                                                                            && redirectUrl.docType == "IUKMICROLOAN"
                                                                } == true
                                                            ) {
                                                                binding.layoutIndividualConditions.visibility = View.VISIBLE
                                                                loadingIUK.set(showProgress.get())
                                                                val url = data.redirectUrls?.filter {
                                                                    it.productId != null &&
                                                                            it.productId == offer.product_id &&
                                                                            it.docType == "IUKMICROLOAN"
                                                                }?.get(0)?.url!!
                                                                binding.layoutIndividualConditions.setOnSafeClickListener {
                                                                    safeNavigate(
                                                                        R.id.creditFragment2,
                                                                        R.id.IUKMicroloanFragment,
                                                                        bundleOf(
                                                                            PdfZoomFragment.IUK_MICROLOAN_URL_KEY to baseUrl + url
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                        }

                                                        // A 0.0 amount here overrides the shared per-offer
                                                        // steps and hides viewOfferInfo as well, leaving
                                                        // reject as the only action.
                                                        if (offer.scoring_amt == 0.0) {
                                                            showRejectedStatus(false)
                                                            binding.layoutOffer.visibility = View.GONE
                                                            binding.rvBtnContinue.visibility = View.GONE
                                                            binding.rvBtnReject.visibility = View.VISIBLE
                                                            binding.rvBtnApprove.visibility = View.GONE
                                                            binding.viewOfferInfo.visibility = View.GONE
                                                        }
                                                        if (!(data.elmaDTO?.messageContent?.products?.product_id == offer.product_id)) {
                                                            if (offer.scoring_amt == 0.0) {
                                                                binding.rvBtnContinue.visibility = View.GONE
                                                                binding.rvBtnReject.visibility = View.VISIBLE
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                    // The reject and approve listeners are attached on every ELMA_OFFERED render,
                    // whether or not any offers were found, and both pass the whole
                    // SingleCreditModel in the bundle. Reject opens the verification state screen
                    // as a non-retry request that reloads history.
                    binding.rvBtnReject.setOnSafeClickListener {
                        safeNavigate(
                            R.id.creditFragment2,
                            R.id.verificationStateFragment,
                            bundleOf(
                                VerificationStateFragment.REQ_ID_ARG to data.creditId,
                                VerificationStateFragment.TYPE_ARG to viewModel.getType(),
                                VerificationStateFragment.ISRETRY_ARG to false,
                                VerificationStateFragment.RELOAD_HISTORY_ARG to true,
                                VerificationStateFragment.SUCCESS_CREDIT to data
                            )
                        )
                    }

                    // Approve opens the agreement screen with the same model under AGREEMENT_ARG.
                    binding.rvBtnApprove.setOnSafeClickListener {
                        safeNavigate(
                            R.id.creditFragment2,
                            R.id.creditAgreementFragment2,
                            bundleOf(CreditAgreementFragment.AGREEMENT_ARG to data)
                        )
                    }
                }

                "REJECTED_FROM_CLIENT" -> {
                    // A rejection by the client leaves only continue and clears the description,
                    // including any text chosen before the when.
                    binding.rvBtnContinue.visibility = View.VISIBLE
                    binding.rvBtnReject.visibility = View.GONE
                    binding.rvBtnApprove.visibility = View.GONE
                    binding.textViewDescription.text = ""
                }

                "BAD_RESPONSE_FROM_ELMA", "REJECTED" -> {
                    // A bad response and a plain rejection show the same retry-later text, with
                    // only continue offered.
                    binding.rvBtnContinue.visibility = View.VISIBLE
                    binding.rvBtnReject.visibility = View.GONE
                    binding.rvBtnApprove.visibility = View.GONE
                    binding.textViewDescription.text = getString(R.string.error_try_later)
                }

                "SUCCESS" -> {
                    // Success details appear only when there is at least one reply and the method
                    // is one of the three listed names. Any other method, or a first reply without
                    // a system section, leaves the success layout as it was.
                    data.repliesDto?.let {
                        if (it.isNotEmpty() && (data.method == "MicroloanDbo" || data.method == "OverdraftDbo" || data.method == "InstallmetDbo")) {
                            data.repliesDto?.get(0)?.elmaDTO?.messageContent?.system?.let {
                                showFinalActions.set(true)
                                // approved_amount is read as text, and null counts as "0". For
                                // example, "12500000" is formatted from 12500000.0, and a missing
                                // value shows as a formatted zero.
                                binding.textSuccessAmount.text =
                                    formatAmount(
                                        (data.repliesDto?.get(0)?.elmaDTO?.messageContent?.system?.approved_amount
                                            ?: "0").toDouble()
                                    )
                                binding.layoutSuccess.visibility = View.VISIBLE
                                // Online clients open the limit screen with a fixed string
                                // argument. Everyone else first clears the view model's navigation
                                // state and then hands the view model itself to the limit screen.
                                binding.layoutSuccess.setOnSafeClickLayoutListener {
                                    if (viewModel.getOfferState().status == AppConstants.roleOnlineClient) safeNavigate(
                                        R.id.creditFragment2,
                                        R.id.limitFragment2,
                                        bundleOf("limitFragment2" to "430108")
                                    ) else {
                                        viewModel.clearNavigationState()
                                        safeNavigate(
                                            R.id.creditFragment2,
                                            R.id.limitFragment2,
                                            bundleOf("viewModelLimitManage" to viewModel)
                                        )
                                    }
                                }
                                // approved_term is shown through toString(), without a month label
                                // or other formatting.
                                binding.textSuccessTerm.text =
                                    (data.repliesDto?.get(0)?.elmaDTO?.messageContent?.system?.approved_term.toString())
                                binding.textViewDescription.text = getString(R.string.provided)
                            }

                        }
                    }

                    // Checked after the reply block, so for the MasterCard product this image,
                    // title and description replace the success text set above.
                    if (data.productName == "MasterCard") {
                        binding.imageStatus.setImageResource(R.drawable.ic_credit_yes)
                        binding.textViewTitle.text = getString(R.string.congratulations)
                        binding.textViewDescription.text = getString(R.string.can_take_virtual)
                    }
                }

                "REJECTED_FROM_SCORING" -> {
                    // The flag passed to showRejectedStatus is true only for the MasterCard
                    // product; continue is offered in both cases.
                    showRejectedStatus(data.productName == "MasterCard")
                    binding.rvBtnContinue.visibility = View.VISIBLE
                    binding.rvBtnReject.visibility = View.GONE
                    binding.rvBtnApprove.visibility = View.GONE
                }
            }
            // Runs after the status branch for every status, including unmatched ones, once all
            // the views above have been set.
            reloadCreditState()
        }
    }
}
