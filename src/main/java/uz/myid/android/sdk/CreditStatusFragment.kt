/*
 * Shows a full-screen dialog with an approved credit offer. onCreate takes the activity-scoped
 * CreditsViewModel and sets the style. onViewCreated hands the ObservableBoolean fields to the
 * data binding and fills the texts from the offer and the profile role. The details buttons flip
 * isCollapsed, which the layout reads, and the next button opens CreditOfferDialog with this
 * fragment as its OnlineClientCallback. Redirect URLs of the current single credit that match
 * productId and a doc type become click targets that open PdfViewerDialog.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.anormobile.retail.R
import uz.myid.android.sdk.AmountFormatter.formatAmount
import uz.myid.android.sdk.CreditOfferResultBinding as CreditResultBinding

/**
 * applicationId is only forwarded to CreditOfferDialog, productId is forwarded and also selects
 * which redirect URLs apply, and offer supplies the figures shown.
 */
class CreditStatusFragment(
    private val applicationId: Long,
    private val productId: Long,
    private val offer: ElmaOffer,
) : BaseDialogFragment(), OnlineClientCallback {
    private val binding by viewBinding(CreditResultBinding::bind)
    lateinit var viewModel: CreditsViewModel

    /**
     * Must be assigned before onViewCreated runs, because that method reads it and an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var debugPanelOptions: DebugPanelOptions
    /**
     * These flags are passed to the layout binding, so a later set call updates the views bound to
     * them. isProduct116, isProduct115 and isApproved are always reset in onViewCreated, but
     * agreed changes only when an IUKMICROLOAN document matches.
     */
    private val progressVisible = ObservableBoolean(false)
    private val isProduct116 = ObservableBoolean(true)
    private val isProduct115 = ObservableBoolean(true)
    private val agreed = ObservableBoolean(true)
    private val isCollapsed = ObservableBoolean(false)
    private val isApproved = ObservableBoolean(false)

    /**
     * Part of OnlineClientCallback; this fragment is passed as the callback to the
     * CreditOfferDialog opened from btnNext. It updates the checkbox and the bound agreed flag
     * together so the view and the state match.
     */
    override fun checkAgreement() {
        binding.agreementCheckBox.isChecked = true
        agreed.set(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the profile and singleCredit read below come from the
        // instance shared within that activity.
        viewModel = ViewModelProvider(requireActivity()).get(CreditsViewModel::class.java)
        // DialogFragment needs setStyle before the dialog is built, which happens after onCreate.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.credit_offer_result, container, false)

    /** The offer as the server sent it, for checking its figures. */
    private fun showOfferDebugPanel() {
        AlertDialog.Builder(requireContext()).setMessage(offer.toString()).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments or keys fall back to an empty string. Both values are only forwarded
        // to PdfViewerDialog.
        val flow = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""

        binding.setProgressVisible(progressVisible)
        binding.setIsProduct116(isProduct116)
        binding.setIsProduct115(isProduct115)
        binding.setAgreed(agreed)
        binding.setIsCollapsed(isCollapsed)
        binding.setIsApproved(isApproved)


        (viewModel.profile.role == AppConstants.roleOnlineClient).let {
            isApproved.set(it)
        }

        offer.let {
            // The two flags follow product_id, so at most one is true and any other product clears
            // both.
            isProduct116.set(it.product_id == 116L)
            isProduct115.set(it.product_id == 115L)
        }

        binding.tvBack.text = getString(R.string.back)
        binding.btnBack.setOnClickListener {
            dismiss()
        }
        binding.btnClose.isVisible = false
        binding.btnBack.isVisible = true
        binding.btnNext.isVisible = true
        // For other products linearPDF keeps the visibility set in the layout.
        if (offer.product_id == 116L || offer.product_id == 115L) {
            binding.linearPDF.isVisible = true
        }
        binding.tvStatusTitle.setTextColor(Color.parseColor("#0DA349"))
        binding.tvStatusTitle.text = getString(R.string.congratulations)
        if (viewModel.profile.role == AppConstants.roleOnlineClient) {
            // Overrides the congratulations title for online clients, while the green colour set
            // above stays.
            binding.tvStatusTitle.text = "Предварительно Одобрено"
        }
        binding.tvSubtitle.text = getString(R.string.can_take_microloan)
        binding.tvAmount.text = ""
        // A null scoring_amt is shown as a formatted zero.
        binding.tvAmount.text = formatAmount(offer.scoring_amt ?: 0.0)
        binding.tvAmountDetails.text = formatAmount(offer.scoring_amt ?: 0.0)

        binding.tvMonthlyPayment.text = formatAmount(offer.month_amt)
        binding.tvFullAmount.text = formatAmount(offer.full_amt)
        // toInt truncates, so an apr of 23.9 shows as 23%. rate is cut the same way.
        binding.tvApr.text = "${offer.apr.toInt()}%"
        binding.tvRate.text = "${offer.rate.toInt()}%"
        binding.tvRateDetails.text = "${offer.rate.toInt()}%"
        // When term_line is null, the safe call yields null and toString() turns it into the text
        // null in front of the month suffix.
        binding.tvTerm.text = "${offer.term_line?.toInt().toString()} мес"
        binding.tvTermDetails.text = "${offer.term_line?.toInt().toString()} мес"


        binding.tvPackName.text = offer.pack_name.toString()
        binding.tvPackPayment.text = formatAmount((offer.pack_payment ?: "0").toDouble())
        binding.tvGrace.text = offer.grace.toString()
        binding.tvLossRate.text = "${offer.loss_rate} %"

        binding.btnShowDetails.setOnClickListener {
            // Showing the details clears isCollapsed (the binding shows layoutDetails while it is
            // false); back and next stay visible.
            isCollapsed.set(false)
            binding.btnClose.isVisible = isCollapsed.get()
            binding.btnBack.isVisible = !isCollapsed.get()
            binding.btnNext.isVisible = !isCollapsed.get()
        }
        // Uses the same handler as btnShowDetails, so tapping the icon or the button expands the
        // details the same way.
        binding.ivShowDetails.setOnClickListener {
            isCollapsed.set(false)
            binding.btnClose.isVisible = isCollapsed.get()
            binding.btnBack.isVisible = !isCollapsed.get()
            binding.btnNext.isVisible = !isCollapsed.get()
        }
        binding.btnHideDetails.setOnClickListener {
            // Hiding the details sets isCollapsed; back and next stay visible so the user can go on.
            isCollapsed.set(true)
            binding.btnClose.isVisible = false
            binding.btnBack.isVisible = true
            binding.btnNext.isVisible = true
        }
        // Shown through childFragmentManager so the dialog is tied to this fragment. Passing this
        // as the callback lets the dialog reach checkAgreement.
        binding.btnNext.setOnClickListener {
            CreditOfferDialog(
                applicationId = applicationId,
                productId = productId,
                checkAgreement = true,
                callback = this
            ).show(childFragmentManager, "CreditOfferDialog")
        }

        // The let block does not use debugPanelOptions, but reading the property still needs it
        // assigned. Tapping tvDebug shows the raw offer.
        debugPanelOptions.let {
            binding.tvDebug.setOnClickListener {
                this.showOfferDebugPanel()
            }
        }

        // Настроиваем PDF viewer если есть redirectUrls
        if (!viewModel.singleCredit.value?.redirectUrls.isNullOrEmpty()) {
            val docType = "GRAFIK_MICROLOAN"
            // Only the first redirect URL with this productId and doc type is used. The isNotEmpty
            // check means the second filter always has an element at [0], but a null url there
            // throws through !!.
            if ((viewModel.singleCredit.value?.redirectUrls ?: ArrayList()).filter {
                    it.productId != null && it.productId == productId && it.docType == docType
                }.isNotEmpty()
            ) {
                val pdfUrl = "https://mobile.bank.example" + (viewModel.singleCredit.value?.redirectUrls
                    ?: ArrayList()).filter {
                    it.productId != null && it.productId == productId && it.docType == docType
                }[0].url!!
                binding.linearPDF.setOnSafeClickListener {
                    val pdf = PdfViewerDialog.newInstance(pdfUrl, flow, screenFrom)
                    pdf.showPdfDialog(childFragmentManager)
                }
            }
        }

        // Настраиваем PDF индивидуальных условий
        if (viewModel.singleCredit.value?.redirectUrls?.isNullOrEmpty() != true) {
            val docType = "IUKMICROLOAN"
            val redirectUrls = viewModel.singleCredit.value?.redirectUrls ?: ArrayList()
            if (redirectUrls.isNotEmpty()) {
                // Stops at the first match: return leaves onViewCreated from inside the inline
                // forEach, so later matches are never handled.
                redirectUrls.forEach { redirectUrl ->
                    if (redirectUrl.productId != null && redirectUrl.productId == productId && redirectUrl.docType == docType) {
                        binding.layoutIndividualConditions.isVisible = true
                        // For any role other than online client, agreement starts off until
                        // checkAgreement sets it.
                        agreed.set(isApproved.get())
                        // Filters again instead of using redirectUrl; [0] is the same first match,
                        // with the host prepended.
                        val pdfUrl = "https://mobile.bank.example" + ((viewModel.singleCredit.value?.redirectUrls
                            ?: ArrayList()).filter { url ->
                            url.productId != null && url.productId == productId && url.docType == docType
                        })[0].url!!
                        binding.layoutIndividualConditions.setOnSafeClickListener {
                            val pdf = PdfViewerDialog.newInstance(pdfUrl, flow, screenFrom)
                            pdf.showPdfDialog(childFragmentManager)
                        }
                        return
                    }
                }
            }
        }
    }
}
