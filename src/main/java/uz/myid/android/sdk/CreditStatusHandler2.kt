/*
 * Reacts to one credit record by either showing a blocked-client sheet and reloading credits, or
 * building a single order-status card in the fragment's offer container. For records that are not
 * blocked, it stores the product name and status on the fragment and adjusts view-model flags for
 * some card methods. It then inflates the item binding, wires the detail and cancel listeners, and
 * re-subscribes card-details LiveData to a binder for this item. Status text and two
 * ObservableBoolean flags bound to the layout come from finalStatus, the title comes from method,
 * and the date comes from updatedAt, createdAt or the current time. A complete message then
 * overrides these texts.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R

/**
 * Implements Function1 so an instance can be passed wherever a (SingleCreditModel) -> Unit
 * callback is expected; it holds the fragment whose views and view model it updates.
 */
class CreditStatusHandler2(private val fragment: HomeFragment) :
    Function1<SingleCreditModel, Unit> {

    override fun invoke(p1: SingleCreditModel) {
        // The blocked branch needs both a SUCCESS status and isClientBlocked exactly true; a null
        // isClientBlocked falls through to the status-card branch.
        if (p1.finalStatus == "SUCCESS" && p1.isClientBlocked == true) {
            // When limited withdrawal is enabled, a blocked record produces nothing: no sheet, no
            // reload and no card.
            if (!HomeFragment.isLimitedWithdrawalEnabled()) {
                // The sheet is tagged with its class name in the child fragment manager, and its
                // dial action receives both the fragment and the record.
                BlockedCreditOfferSheet(
                    p1.message?.title,
                    p1.message?.body,
                    p1.message?.timer,
                    DialPhoneAction(fragment, p1)
                ).show(
                    fragment.childFragmentManager,
                    BlockedCreditOfferSheet::class.java.name
                )

                // Launched in the view lifecycle scope, so the reload is tied to the fragment's
                // view and is cancelled with it.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.loadCredits(p1)
                }
            }
        } else {
            // Storing these before the card is built lets other fragment code read the latest
            // product and status.
            fragment.creditProductName = p1.productName
            fragment.creditFinalStatus = p1.finalStatus
            if (p1.method == "MastercardKBVirtual") {
                fragment.viewModel
            }
            if (p1.method == "MastercardKB") {
                fragment.viewModel
            }
            if (p1.method == "TriaCard") {
                // Marks a TriaCard request on the view model and removes every cardOrderLiveData
                // observer registered with the fragment itself as owner.
                fragment.viewModel.isTriaCardRequested = true
                fragment.viewModel.cardOrderLiveData.removeObservers(fragment)
            }
            if (p1.method == "VirtualTria") {
                // Same handling as TriaCard, but through the virtual Tria flag.
                fragment.viewModel.isVirtualTriaRequested = true
                fragment.viewModel.cardOrderLiveData.removeObservers(fragment)
            }
            p1.method == "MasterCard"
            // Both flags are bound into the item layout; isRejected1 becomes true only for the
            // four cancelled statuses, while isRejected2 marks the offered and success states.
            val isRejected1 = ObservableBoolean(false)
            val isRejected2 = ObservableBoolean(false)
            // Clearing first means the card added below replaces any earlier one instead of
            // stacking on top of it.
            fragment.binding.creditOfferContainer.removeAllViews()
            // Inflated without a parent because the root is attached later through addView.
            val creditItemBinding = ItemOrderStatusBinding.inflate(
                LayoutInflater.from(
                    fragment.requireContext()
                ), null, false
            )
            creditItemBinding.booleanDetails = isRejected2
            creditItemBinding.booleanRejected = isRejected1
            creditItemBinding.btnDetails.setOnClickListener(DetailListener(13, fragment, p1))


            // Dropping old observers before observing again keeps earlier, discarded item bindings
            // from receiving card details; the new OrderStatusBinder writes only into this item.
            fragment.viewModel.creditsCardDetailsLiveData.removeObservers(fragment.viewLifecycleOwner)
            fragment.viewModel.creditsCardDetailsLiveData.observe(
                fragment.viewLifecycleOwner,
                FunctionObserverAdapter(OrderStatusBinder(creditItemBinding))
            )

            // Any null along the elmaDTO chain yields a null creditId, which is passed unchanged
            // to CancelListener.
            val creditId = p1.elmaDTO?.messageContent?.products?.product_id
            // For example, REGISTRATION shows the pending text with both flags false; a status
            // matched by none of these branches leaves statusOffer as inflated and both flags
            // false.
            if (p1.finalStatus == "REGISTRATION") {
                creditItemBinding.statusOffer.text =
                    fragment.getString(R.string.credit_pending)
                isRejected2.set(false)
                isRejected1.set(false)
            } else if (p1.finalStatus == "ELMA_OFFERED") {
                // For ELMA_OFFERED the flags end as isRejected2 true and isRejected1 false
                // whichever product branch runs, because they are set again after this if.
                if (p1.productName == "MasterCard" || p1.productName == "TriaCard" || p1.productName == "InstallmentLoan") {
                    creditItemBinding.statusOffer.text =
                        fragment.getString(R.string.wait_for_card_delivery)
                } else {
                    isRejected2.set(true)
                    isRejected1.set(false)
                    creditItemBinding.statusOffer.text =
                        fragment.getString(R.string.credit_offered)
                }
                isRejected2.set(true)
                isRejected1.set(false)
            } else if (p1.finalStatus == "CLIENT_APPROVED") {
                creditItemBinding.statusOffer.text = fragment.getString(R.string.approved)
                isRejected2.set(false)
                isRejected1.set(false)
            } else if (p1.finalStatus == "SUCCESS") {
                creditItemBinding.statusOffer.text =
                    fragment.getString(R.string.credit_offered)
                isRejected2.set(true)
                isRejected1.set(false)

                // Each listed product requests card details, and the result reaches this item
                // through the observer registered above; other product names make no request.
                when (p1.productName) {
                    "MasterCard" -> {
                        fragment.viewModel.creditsCardDetails()
                    }
                    "MastercardKB" -> {
                        fragment.viewModel.creditsCardDetails()
                    }
                    "TriaCard" -> {
                        fragment.viewModel.creditsCardDetails()
                    }
                    "InstallmentLoan" -> {
                        fragment.viewModel.creditsCardDetails()
                    }
                    "LoanProposal" -> {
                        fragment.viewModel.creditsCardDetails()
                    }
                    "MicroLoan" -> {
                        fragment.viewModel.creditsCardDetails()
                    }
                }
                // This text replaces the credit_offered text set above, so a SUCCESS record shows
                // delivered for TriaCard and approved_already otherwise.
                if (p1.productName == "TriaCard") {
                    creditItemBinding.statusOffer.text =
                        fragment.getString(R.string.delivered)
                    isRejected2.set(true)
                    isRejected1.set(false)
                } else {
                    creditItemBinding.statusOffer.text =
                        fragment.getString(R.string.approved_already)
                    isRejected2.set(true)
                    isRejected1.set(false)
                }

            } else if (arrayListOf(
                    "BAD_RESPONSE_FROM_ELMA",
                    "REJECTED_FROM_CLIENT",
                    "REJECTED_FROM_SCORING",
                    "REJECTED"
                ).contains(p1.finalStatus)
            ) {
                // The four rejection statuses show the cancelled text, and this is the only branch
                // that sets isRejected1 true.
                creditItemBinding.statusOffer.text = fragment.getString(R.string.cancelled)
                isRejected2.set(false)
                isRejected1.set(true)
            }
            // Micro-loans are recognised by method, not productName; this flag and
            // microloanRejected go to CancelListener together with the record and creditId.
            val isMicroloan = arrayListOf(
                "MicroloanDbo",
                "FastMicroloanDbo"
            ).contains(p1.method)

            val cancelled = arrayListOf(
                "BAD_RESPONSE_FROM_ELMA",
                "REJECTED_FROM_CLIENT",
                "REJECTED_FROM_SCORING",
                "REJECTED"
            )
            // This list also decides below whether a micro-loan card keeps its details button.
            val microloanRejected = arrayListOf(
                "INCORRECT_PASSPORT_DETAILS",
                "REJECTED_FROM_SCORING",
                "TEMPORARY_PROBLEMS",
                "REJECTED"
            )
            creditItemBinding.btnCancel.setOnClickListener(
                CancelListener(
                    fragment,
                    p1,
                    creditId,
                    isMicroloan,
                    microloanRejected
                )
            )
            // Known methods map to localized titles and unknown ones are shown as is; a null
            // method stays null and prints as "null" in the string template below.
            var title = p1.method
            if (title != null) {
                title = when (title) {
                    "MicroloanDbo" -> {
                        fragment.getString(R.string.the_microdebt)
                    }
                    "FastMicroloanDbo" -> {
                        fragment.getString(R.string.the_microdebt)
                    }
                    "RKLMicroloanDbo" -> {
                        fragment.getString(R.string.title_credit_card)
                    }
                    "InstallmetDbo" -> {
                        fragment.getString(R.string.installment)
                    }
                    "MasterCard" -> {
                        fragment.getString(R.string.mastercard_humo)
                    }
                    "MastercardKB" -> {
                        fragment.getString(R.string.mastercard_black)
                    }
                    "MastercardKBVirtual" -> {
                        fragment.getString(R.string.anor_black_virtual)
                    }
                    "LoanProposal" -> {
                        fragment.getString(R.string.loan_payment)
                    }
                    "DemandAccount" -> {
                        fragment.getString(R.string.account)
                    }
                    "VirtualTria" -> {
                        fragment.getString(R.string.virtual_tria_by_anor)
                    }
                    "OverdraftDbo" -> {
                        fragment.getString(R.string.overdraft)
                    }
                    "CurrencyWallet" -> {
                        fragment.getString(R.string.wallet)
                    }
                    "TriaCard" -> {
                        fragment.getString(R.string.tria_card)
                    }
                    "CLOSE_CARD" -> {
                        fragment.getString(R.string.close_card)
                    }
                    "ANOR_JUNIOR_UZCARD" -> {
                        fragment.getString(R.string.title_anor_uzcard_kids)
                    }
                    else -> {
                        title
                    }
                }
            }
            // For example, a MicroloanDbo record with CLIENT_APPROVED hides the details button,
            // while one with REJECTED_FROM_SCORING keeps it.
            if (isMicroloan && !microloanRejected.contains(p1.finalStatus)) {
                creditItemBinding.btnDetails.visibility = View.GONE
            }

            // The TEXNOMART merchant with CLIENT_APPROVED gets a fixed in-process text instead of
            // the title line.
            if (p1.merchant == "TEXNOMART" && p1.finalStatus == "CLIENT_APPROVED") {
                creditItemBinding.creditType.text =
                    fragment.getString(R.string.installment_in_process)
            } else {
                // For uz the title comes before the status label, with a trailing space; otherwise
                // the label comes first, then a colon and the title.
                creditItemBinding.creditType.text =
                    if (AppLanguage.language == "uz") {
                        "$title ${fragment.getString(R.string.status_of_offer)} "
                    } else {
                        "${fragment.getString(R.string.status_of_offer)} : $title"
                    }
            }
            // Index 0 places the card at the top of the container.
            fragment.binding.creditOfferContainer.addView(
                creditItemBinding.root, 0
            )

            // Used only to format the current time when both record timestamps are null.
            val formatter =
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                    Locale.getDefault()
                )
            val calendar = Calendar.getInstance()
            val date = calendar.time
            // The fallback order is updatedAt, then createdAt, then now, and the chosen string
            // goes through date() before it is shown.
            var dateText = p1.updatedAt
            if (dateText == null) {
                dateText = p1.createdAt
                if (dateText == null) {
                    dateText = formatter.format(date)
                }
            }
            val createdAt = dateText.date()
            creditItemBinding.txtUpdateAt.text = createdAt
            if (p1.message != null) {
                // Only when body, status and desc are all non-empty does the card show body in
                // green as its type line and desc as a visible reason, and it hides statusOffer
                // even though its text is set.
                if (!p1.message!!.body.isNullOrEmpty() && !p1.message!!.status.isNullOrEmpty() && !p1.message!!.desc.isNullOrEmpty()) {
                    creditItemBinding.creditType.text = p1.message!!.body
                    creditItemBinding.txtCancellationReason.text = p1.message!!.desc
                    creditItemBinding.statusOffer.text = p1.message!!.status
                    creditItemBinding.txtCancellationReason.visibility = View.VISIBLE
                    creditItemBinding.statusOffer.visibility = View.GONE
                    creditItemBinding.creditType.setTextColor(fragment.resources.getColor(R.color.green))
                }
            }
        }
    }
}
