/*
 * Shows the result of a credit or installment application. newInstance packs the final status,
 * flow, source screen and card type into the arguments. setupViews binds the layout and turns the
 * final status string into an icon, a title and an explanation. It then observes the
 * activity-scoped view model's rejected and approved statuses, and their emissions can overwrite
 * that first display. Analytics events are sent on footer click, in onResume for statuses with no
 * final result, and on each observer emission. requestPdf builds a PDF request from an offer and
 * the client info held in the activity's shared model.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.main.fragments.credit.model.CreatePdfRequest
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.anormobile.retail.R
import uz.myid.android.sdk.ViewUtils.formatDateWithPadding as formatDate

class CreditStatusFragment3 : BaseFragment13(R.layout.credit_status) {
    lateinit var binding: CreditStatusBinding
    lateinit var viewModel: CreditsViewModel

    lateinit var marker: Marker35

    /**
     * Only the approved-status observer sets this, always to true; nothing in this class sets it
     * back to false.
     */
    var isLimitApproved = false

    val loadingVisible = ObservableBoolean(false)
    val historyVisible = ObservableBoolean(false)
    val detailsVisible = ObservableBoolean(false)
    val buttonVisible = ObservableBoolean(false)

    override fun setupViews(view: View) {
        binding = CreditStatusBinding.bind(view)
        // The provider is keyed to the activity, so this fragment gets the same CreditsViewModel,
        // with its bankProduct and status streams, as other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity())[CreditsViewModel::class.java]

        // Once handed to the binding, these observables let later set() calls change visibility
        // through the layout instead of touching views.
        binding.setHistoryVisible(historyVisible)
        binding.setDetailsVisible(detailsVisible)

        // The back icon goes through the dispatcher, so any registered back callbacks run first,
        // while value6 and seventhRow close the whole activity.
        binding.leftIcon.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.value6.setOnClickListener { requireActivity().finish() }
        binding.seventhRow.setOnClickListener { requireActivity().finish() }

        // requireArguments throws if no bundle was set, but newInstance always sets one; a missing
        // key gives null here, while the other keys fall back to "" through orEmpty.
        val finalStatus = requireArguments().getString("finalStatus")
        val screenFrom = arguments?.getString("screen_from").orEmpty()
        val flow = arguments?.getString("flow").orEmpty()
        val cardType = arguments?.getString("card_type")

        // Closes the activity, then sends a microloan event when the source screen is "Credits" or
        // the card type is "MICROLOAN", and an installment event otherwise. For example,
        // screenFrom "Main" with a null cardType tracks InstallmentStatusScreen2("Main").
        binding.footerLayout.setOnClickListener {
            activity?.finish()
            if (screenFrom != "Credits" && cardType != "MICROLOAN") {
                AppContainer.getContainer().analytics()
                    .track(InstallmentStatusScreen2(screenFrom))
            } else {
                AppContainer.getContainer().analytics()
                    .track(MicroloanStatusViewEvent(flow, screenFrom))
            }
        }

        // With a null status the layout keeps its defaults, and only the observers below can
        // change it.
        if (finalStatus != null) {
            when (finalStatus) {
                "CLIENT_APPROVED" -> {
                    binding.value1.setImageResource(R.drawable.ic_credit_yes)
                    binding.value5.text = getString(R.string.congratulations)
                    binding.value3.text = ""
                }

                "SUCCESS" -> {
                    binding.value1.setImageResource(R.drawable.ic_credit_yes)
                    binding.value5.text = getString(R.string.congratulations)
                    binding.value3.text = ""
                }

                "HAS_DEBT" -> {
                    binding.value1.setImageResource(R.drawable.ic_credit_no)
                    binding.value5.text = getString(R.string.rejected)

                    // If bankProduct or a name is null, an empty string fills the placeholder in
                    // has_debt_text.
                    val nameUz = viewModel.bankProduct.value?.nameUz.orEmpty()
                    val nameRu = viewModel.bankProduct.value?.nameRu.orEmpty()
                    val nameEn = viewModel.bankProduct.value?.nameEn.orEmpty()
                    binding.value3.text =
                        getString(
                            R.string.has_debt_text,
                            // Product name in the app language, Russian by default
                            when (AppLanguage.appLang) {
                                "uz" -> nameUz
                                "en" -> nameEn
                                else -> nameRu
                            }
                        )
                }

                "LOVER_SALARY" -> {
                    binding.value1.setImageResource(R.drawable.ic_credit_no)
                    binding.value5.text = getString(R.string.rejected)
                    binding.value3.text = getString(R.string.lover_salary_text)
                }

                "LIMIT_30_DAY" -> {
                    // Keeps the first word of dayLeft, so "12 days" gives "12". A null dayLeft, or
                    // one equal to the literal placeholder word, uses that literal instead. An
                    // empty dayLeft gives an empty string, not the fallback.
                    val days =
                        viewModel.bankProduct.value?.creditPermission?.dayLeft?.takeIf { it != "несколько" }?.split(' ')?.get(0)
                            ?: "несколько"

                    binding.value1.setImageResource(R.drawable.ic_credit_no)
                    binding.value5.text = getString(R.string.rejected)
                    binding.value3.text = getString(R.string.limit_30_day, days)
                }

                in listOf(
                    "BAD_RESPONSE_FROM_ELMA",
                    "REJECTED_FROM_CLIENT",
                    "REJECTED_FROM_SCORING",
                    "REJECTED"
                ) -> {
                    binding.value1.setImageResource(R.drawable.ic_credit_no)
                    binding.value5.text = getString(R.string.rejected)
                    binding.value3.text = ""
                }

                else -> {
                    binding.value1.setImageResource(R.drawable.ic_credit_review)
                    binding.value5.text = getString(R.string.in_review)
                    binding.value3.text = getString(R.string.we_received_application)
                }
            }
        }

        // Reads the same keys again, so flow2 and screenFrom2 hold the same values as flow and
        // screenFrom above.
        val arguments = arguments
        val flow2 = arguments?.getString("flow").orEmpty()
        val screenFrom2 = arguments?.getString("screen_from").orEmpty()

        // Each emission redraws the rejected state and always tracks a microloan event, whatever
        // the card type or source screen.
        viewModel.rejectedStatus.observe(viewLifecycleOwner) { isMasterError ->
            showRejected(isMasterError)
            AppContainer.getContainer().analytics().track(MicroloanStatusViewEvent(flow2, screenFrom2))
        }

        // False emissions are ignored. True replaces whatever the final status showed, relabels
        // the value6 button and sends a microloan event.
        viewModel.approvedStatus.observe(viewLifecycleOwner) {
            if (it) {
                binding.value1.setImageResource(R.drawable.ic_credit_yes)
                binding.value5.text = getString(R.string.congratulations)
                binding.value3.text = ""
                binding.value6.text = getString(R.string.invest_issue_loan)
                isLimitApproved = true
                AppContainer.getContainer().analytics().track(MicroloanStatusViewEvent(flow2, screenFrom2))
            }
        }
    }

    /**
     * Every client field is read through a cast to CreditsActivity, which throws if the fragment
     * is hosted elsewhere. Dates get a fixed noon time, so a registration date of
     * "2020-05-01T08:30:00" becomes "2020-05-01T12:00:00.000000". The amount prefers scoring_amt
     * over loan_amt. Numeric offer fields are cut to whole numbers, so a rate of 23.9 is sent as
     * "23".
     */
    fun requestPdf(conId: String, offer: ElmaOffer, path: String) {
        // The agreement date is today's date, built from the device's default locale.
        val agreementDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val endDateContract = offer.endDateContract?.let { formatDate(it) }
        viewModel.createPdf(
            path, CreatePdfRequest(
                (requireActivity() as CreditsActivity).sharedModel().clientInfo.clientId,
                offer.contract_number,
                offer.epr?.toInt()?.toString(),
                (requireActivity() as CreditsActivity).sharedModel().clientInfo.name,
                (requireActivity() as CreditsActivity).sharedModel().clientInfo.passportSeries,
                (requireActivity() as CreditsActivity).sharedModel().clientInfo.passportIssueDate,
                (requireActivity() as CreditsActivity).sharedModel().clientInfo.passportIssuedBy,
                (requireActivity() as CreditsActivity).sharedModel().clientInfo.pinfl,
                (requireActivity() as CreditsActivity).sharedModel().clientInfo.registrationDate.split("T")[0] + "T12:00:00.000000",
                (requireActivity() as CreditsActivity).sharedModel().clientInfo.serialNumber,
                (offer.scoring_amt?.toLong() ?: offer.loan_amt.toLong()).toString(),
                offer.term_line?.toInt()?.toString(),
                offer.rate.toInt().toString(),
                offer.apr.toInt().toString(),
                endDateContract?.toString(),
                agreementDate + "T12:00:00.000000",
                null,
                null,
                ""
            )
        )
    }

    /**
     * Runs on every resume, including a return from the background, so the same event can be
     * tracked more than once.
     */
    override fun onResume() {
        super.onResume()
        // Only statuses without a final result are tracked here
        if (arguments?.getString("finalStatus") !in listOf(
                "BAD_RESPONSE_FROM_ELMA",
                "REJECTED_FROM_CLIENT",
                "REJECTED_FROM_SCORING",
                "REJECTED",
                "CLIENT_APPROVED",
                "SUCCESS",
                "HAS_DEBT",
                "LOVER_SALARY",
                "LIMIT_30_DAY"
            )
        ) {
            val screenFrom = arguments?.getString("screen_from").orEmpty()
            val flow = arguments?.getString("flow").orEmpty()
            val cardType = arguments?.getString("card_type")
            AppContainer.getContainer().analytics().track(
                if ((screenFrom == "Credits") || (cardType == "MICROLOAN")) {
                    MicroloanStatusViewEvent(flow, screenFrom)
                } else InstallmentStatusScreen2(screenFrom)
            )
        }
    }

    /**
     * Unlike the final-status branches, this path also hides infoBlock and label6 and paints the
     * title red. The approved observer does not undo these changes. isMasterError only chooses
     * which explanation string is shown.
     */
    private fun showRejected(isMasterError: Boolean) {
        binding.infoBlock.visibility = View.GONE
        binding.value1.setImageResource(R.drawable.ic_credit_no)
        binding.value5.text = getString(R.string.rejected)
        binding.value5.setTextColor(Color.parseColor("#EB5757"))
        if (isMasterError) {
            binding.value3.text = getString(R.string.failed_master)
        } else {
            binding.value3.text = getString(R.string.failed_scoring)
        }
        binding.label6.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Null parameters are stored as null values under their keys, so a null finalCode leads to
         * no final-status display in setupViews.
         */
        fun newInstance(
            finalCode: String?,
            flow: String?,
            screenFrom: String?,
            cardType: String?,
        ): CreditStatusFragment3 {
            return CreditStatusFragment3()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putString("finalStatus", finalCode)
                            putString("flow", flow)
                            putString("screen_from", screenFrom)
                            putString("card_type", cardType)
                        }
                }
        }
    }
}
