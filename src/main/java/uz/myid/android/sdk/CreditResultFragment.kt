/*
 * Shows the result of a credit application and the next actions for it. onViewCreated binds the
 * layout, takes CreditsViewModel from the host activity and turns the "finalStatus" argument into
 * a status icon, title and description, posting events on the app event bus. Observable flags
 * handed to the binding drive visibility; showPreOrderNotice and onOnlineClientConnected set them.
 * continueCreditFlow branches on isCreditApproved and redirectHandled. launchLiveness and
 * createContractPdf build their payloads from the session data of the host activity, so both
 * expect that host to be a CreditsActivity.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.main.fragments.credit.model.CreatePdfRequest
import uz.gallenex.retail.ui.main.model.ElmaOffer
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.anormobile.retail.R

class CreditResultFragment : BaseFragment10(), OnlineClientCallback {
    companion object {
        const val INITIAL_STATE = 0

        /**
         * A getter with no backing field, so each access asks AppContainer for the bus again
         * instead of keeping one captured when the class loads.
         */
        @JvmStatic
        val eventBus: AppEventBus
            get() = AppContainer.get().eventBus()
    }
    private var agreementType: PdfViewerDialog.AgreementType? = null
    /**
     * Both are assigned in onViewCreated; any method that reads them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CreditsViewModel
    lateinit var binding: CreditResultBinding
    val isLoading = ObservableBoolean(false)
    /**
     * Apart from isLoading and showRetryButton, these flags are passed to the binding in
     * onViewCreated, so calling set on one updates the bound views with no further view code.
     */
    private val showProgress = ObservableBoolean(false)
    private val isCreditApproved = ObservableBoolean(false)
    val showCreditActions = ObservableBoolean(false)
    val showDeliveryInfo = ObservableBoolean(false)
    private val showRetryButton = ObservableBoolean(false)
    private val isCardActivated = ObservableBoolean(false)
    val showFinalActions = ObservableBoolean(false)
    private val isOnlineClient = ObservableBoolean(false)
    private var defaultLabel: String = ""
    var pendingPinfl: String = ""
    var pendingPassportNumber: String = ""
    private var isPreOrder = false
    /**
     * Read by continueCreditFlow: when null, the approved path sends id 0 and the other path sends
     * no update.
     */
    var creditModel: SingleCreditModel? = null
    var flow: String = ""
    var screenFrom: String = ""
    /**
     * Only true selects CheckType.creditAccept in launchLiveness; both null and false select
     * checkUser.
     */
    var creditAcceptFlag: Boolean? = null
    /**
     * Set only by markRedirectHandled and never cleared here; once true, continueCreditFlow takes
     * its non-approved branch even for an approved credit.
     */
    private var redirectHandled: Boolean = false
    private var marker: Marker35? = null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; launchLiveness launches it, and ActivityResultDispatcher
     * receives the result.
     */
    private val livenessLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(this, 3))
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultCallbackAdapter2(this, 5)::onResult)

    /**
     * Shown on the activity's supportFragmentManager, not childFragmentManager, with an
     * IdentityCheckAction bound to this fragment as its action.
     */
    fun showFaceIdInfoDialog() {
        val dialog = InfoBottomSheet.newInstance(
            true,
            getString(R.string.check_identity),
            getString(R.string.face_id_info_taken_credit),
            R.drawable.cross_mark
        )
        dialog.setOnDismiss(null)
        dialog.action = IdentityCheckAction(this)
        dialog.showDialog(requireActivity().supportFragmentManager)
    }

    /**
     * Replaces the status card with the rejected state and hides the steps and the hint;
     * isMasterFailed picks which of two failure texts is shown.
     */
    fun showRejectedStatus(isMasterFailed: Boolean) {
        with(binding) {
            statusStepsLayout.visibility = View.GONE
            imgStatus.setImageResource(R.drawable.ic_credit_no)
            tvStatusTitle.text = getString(R.string.rejected)
            tvStatusTitle.setTextColor(Color.parseColor("#EB5757"))
            if (isMasterFailed) {
                tvStatusDescription.text = getString(R.string.failed_master)
            } else {
                tvStatusDescription.text = getString(R.string.failed_scoring)
            }
            statusHint.visibility = View.GONE
        }
    }

    /**
     * binding and viewModel are set first because every later step reads them; scoping the view
     * model to the activity shares its state with the activity's other fragments.
     */
    override fun onViewCreated(view: View) {
        binding = CreditResultBinding.bind(view)
        viewModel = ViewModelProvider(requireActivity())[CreditsViewModel::class.java]
        isPreOrder = requireArguments().getBoolean("preOrder", false)
        binding.setShowProgress(showProgress)
        binding.setIsCreditApproved(isCreditApproved)
        binding.setShowCreditActions(showCreditActions)
        binding.setShowDeliveryInfo(showDeliveryInfo)
        binding.setIsCardActivated(isCardActivated)
        binding.setShowFinalActions(showFinalActions)
        binding.orderCardLayout.visibility = View.GONE
        binding.setIsOnlineClient(isOnlineClient)
        // Set after the flag is bound, so the layout receives the value at once.
        isOnlineClient.set(viewModel.userState.role == PreApprovedStatus.roleOnlineClient)
        // Missing arguments become empty strings, and those strings are sent in the events below.
        val flowArg = arguments?.getString("flow") ?: ""
        val screenFromArg = arguments?.getString("screen_from") ?: ""

        // Posted each time the view is created, so recreating the view posts the event again.
        eventBus.post(MicroloanStatusViewEvent(flowArg, screenFromArg))

        binding.actionButton.setOnClickListener(ViewClickDispatcher(this, 15))

        ViewUtils.setSafeClickListener(binding.linearSPSWithPackage, SpsPackageClickAction(this))
        ViewUtils.setSafeClickListener(binding.linearGrace, GraceClickAction(this))
        ViewUtils.setSafeClickListener(binding.rateReduction, RateReductionClickAction(this))
        ViewUtils.setSafeClickListener(binding.rvBtnContinue, FinishActivityAction(flowArg, this))
        // The default "in review" state is set first, and each status branch below overwrites only
        // what it touches; for CLIENT_APPROVED, for example, the in-review description stays.
        with(binding) {
            imgStatus.setImageResource(R.drawable.ic_credit_review)
            tvStatusTitle.text = getString(R.string.in_review)
            tvStatusDescription.text = getString(R.string.we_received_application)
        }
        with(binding) {
            // A missing "finalStatus" or an unlisted value leaves the in-review state unchanged.
            requireArguments().getString("finalStatus")?.let {
                when (it) {
                    "CLIENT_APPROVED" -> {
                        imgStatus.setImageResource(R.drawable.ic_credit_yes)
                        tvStatusTitle.text = getString(R.string.congratulations)
                    }

                    "HAS_DEBT" -> {
                        imgStatus.setImageResource(R.drawable.ic_credit_no)
                        tvStatusTitle.text = getString(R.string.rejected)
                        // The product name is localized from its three language variants; if no
                        // product is selected, each variant is an empty string.
                        tvStatusDescription.text = getString(
                            R.string.has_debt_text,
                            LanguageManager.localize(
                                viewModel.selectedProduct.value?.nameUz ?: "",
                                viewModel.selectedProduct.value?.nameRu ?: "",
                                viewModel.selectedProduct.value?.nameEn ?: "",
                            )
                        )
                        // Only HAS_DEBT, LOVER_SALARY and LIMIT_30_DAY post CreditRejectedEvent;
                        // the group of rejected codes below posts nothing.
                        eventBus.post(
                            CreditRejectedEvent(
                                flowArg,
                                screenFromArg
                            )
                        )
                    }

                    "LOVER_SALARY" -> {
                        imgStatus.setImageResource(R.drawable.ic_credit_no)
                        tvStatusTitle.text = getString(R.string.rejected)
                        tvStatusDescription.text =
                            getString(R.string.lover_salary_text)
                        eventBus.post(
                            CreditRejectedEvent(
                                flowArg,
                                screenFromArg
                            )
                        )
                    }

                    "SUCCESS" -> {
                        // A null product or a null linkCard counts as false, which hides the extra
                        // step images and shows the fifth-step icon.
                        if (viewModel.selectedProduct.value?.productManual?.linkCard == true) {
                            appCamImg.visibility = View.VISIBLE
                            appCamImgSix.visibility = View.VISIBLE
                            imgLastStep.setImageResource(R.drawable.check_circle)
                        } else {
                            appCamImg.visibility = View.GONE
                            appCamImgSix.visibility = View.GONE
                            imgLastStep.setImageResource(R.drawable.ic_state_number_5_done)
                        }
                        imgStatus.setImageResource(R.drawable.cross_done)
                        tvStatusTitle.text = getString(R.string.successful)
                    }

                    "LIMIT_30_DAY" -> {
                        // When dayLeft is present, only the text before its first space is shown,
                        // so "12 days" becomes "12"; when it is null, the R.string.some text is
                        // used whole.
                        val lastDate = viewModel.selectedProduct.value?.creditPermission?.dayLeft
                            ?: getString(R.string.some)
                        val lastDateTemp =
                            if (lastDate != getString(R.string.some)) lastDate.split(' ')[0] else lastDate
                        imgStatus.setImageResource(R.drawable.ic_credit_no)
                        tvStatusTitle.text = getString(R.string.rejected)
                        tvStatusDescription.text = getString(R.string.limit_30_day, lastDateTemp)
                        eventBus.post(
                            CreditRejectedEvent(
                                flowArg,
                                screenFromArg
                            )
                        )
                    }

                    "BAD_RESPONSE_FROM_ELMA", "REJECTED_FROM_CLIENT", "REJECTED_FROM_SCORING", "REJECTED" -> {
                        // The description is cleared and rejectedLayout is shown in its place.
                        imgStatus.setImageResource(R.drawable.ic_credit_no)
                        tvStatusTitle.text = getString(R.string.rejected)
                        tvStatusDescription.text = ""
                        rejectedLayout.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }
        }
        ViewUtils.setSafeClickListener(binding.orderCardLayout, OrderCardClickAction(this))

        // Clears any offer views left in the container before the observer runs.
        binding.offersContainer.removeAllViews()

        // Runs after the status branch so that, when it applies, its notice replaces the status
        // set above.
        showPreOrderNotice()
        // The observer is tied to the view lifecycle, not the fragment's, so it goes away along
        // with the view.
        viewLifecycleOwner.lifecycle.addObserver(CreditsFragmentObserver(this))
    }

    /**
     * Applies only to online clients on a pre-order (the "preOrder" argument); it swaps the whole
     * screen for a card-order notice.
     */
    fun showPreOrderNotice() {
        if (viewModel.userState.role != PreApprovedStatus.roleOnlineClient) return
        if (!isPreOrder) return
        with(binding) {
            val message = "Для получение микрозайма закажите пластиковую карту банка. Если уже " +
                    "заказали - дождитесь доставки и активации карты."
            progressLayout.visibility = View.GONE
            preOrderLayout.visibility = View.VISIBLE
            // Without isCardOrderAvailable, the order card stays GONE as set in onViewCreated.
            if (viewModel.isCardOrderAvailable) orderCardLayout.visibility = View.VISIBLE
            offerLayout.visibility = View.GONE
            rvBtnContinue.visibility = View.VISIBLE
            secondaryButton.visibility = View.GONE
            statusStepsLayout.visibility = View.GONE
            imgStatus.setImageResource(R.drawable.cross_mark)
            tvStatusTitle.text = "Внимание"
            tvStatusDescription.text = message
            tvStatusTitle.setTextColor(Color.parseColor("#EB5757"))
            offersContainer.visibility = View.GONE
            infoLayout.visibility = View.GONE
            detailsLayout.visibility = View.GONE
        }
        // The bound flags are cleared as well, since the layout could otherwise show their
        // sections again.
        showCreditActions.set(false)
        showDeliveryInfo.set(false)
        isCreditApproved.set(false)
        showFinalActions.set(false)
    }

    /**
     * Builds the contract PDF request from the offer and the session data of the host activity;
     * arguments are positional and must match the parameter order of CreatePdfRequest. Amount uses
     * scoring_amt when present, else loan_amt, truncated to a whole number; rate and apr are also
     * truncated, so 24.9 is sent as "24". A null epr or term_line is sent as null. The
     * registration date keeps only the part before "T" and gets a fixed noon time appended, in the
     * same format as today's date.
     */
    fun createContractPdf(conId: String, offer: ElmaOffer, path: String) {
        val locale = Locale.getDefault()
        // Formatted in the device's default locale and time zone; a fixed noon time is appended
        // below.
        val todayDate = SimpleDateFormat("yyyy-MM-dd", locale).format(Date())

        // A null endDateContract gives a null dueDate, which is sent as an empty string.
        val dueDate = offer.endDateContract?.let { ViewUtils.toIsoDateTime(it) }

        val request = CreatePdfRequest(
            (requireActivity() as CreditsActivity).mainViewModel().sessionData.clientId,
            offer.contract_number,
            offer.epr?.toInt()?.toString(),
            (requireActivity() as CreditsActivity).mainViewModel().sessionData.userFamily,
            (requireActivity() as CreditsActivity).mainViewModel().sessionData.userFirstName,
            (requireActivity() as CreditsActivity).mainViewModel().sessionData.userPatronymic,
            (requireActivity() as CreditsActivity).mainViewModel().sessionData.passportSerial,
            (requireActivity() as CreditsActivity).mainViewModel().sessionData.passportNumber,
            "${
                (requireActivity() as CreditsActivity).mainViewModel().sessionData.passportRegistrationDate.split(
                    "T"
                )[0]
            }T12:00:00.000000",
            (requireActivity() as CreditsActivity).mainViewModel().sessionData.issuedBy,
            (offer.scoring_amt?.toLong() ?: offer.loan_amt.toLong()).toString(),
            offer.term_line?.toInt()?.toString(),
            offer.rate.toInt().toString(),
            offer.apr.toInt().toString(),
            dueDate?.toString() ?: "",
            todayDate + "T12:00:00.000000",
            null,
            null,
            "",
        )

        // path is passed through unchanged; the view model does the PDF work.
        viewModel.createPdf(path, request)
    }

    /**
     * Callback from OnlineClientCallback: ticks the agreement checkbox and shows progress through
     * the bound flag.
     */
    override fun onOnlineClientConnected() {
        binding.checkboxAgreement.isChecked = true
        showProgress.set(true)
    }

    fun markRedirectHandled() {
        redirectHandled = true
    }

    /**
     * An approved credit with no prior redirect either updates the credit at once (for one
     * specific merchant value) or opens the address dialog; any other case sends an update with
     * two 0.0 values.
     */
    fun continueCreditFlow() {
        if (isCreditApproved.get() && !redirectHandled) {
            val mid = creditModel?.elmaDTO?.messageContent?.system?.merchant
            if (mid == "TEXNOMART") {
                // Falls back to id 0 when creditModel is null; the other values are passed as they
                // stand.
                viewModel.updateCredit(
                    creditModel?.id ?: 0L,
                    112L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    true
                )
            } else {
                // Opened on childFragmentManager under the tag "cardType", with "physical" set to
                // false and the flow and screenFrom fields as arguments.
                AddressFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("physical", false)
                        putString("flow", flow)
                        putString("screen_from", screenFrom)
                    }
                }.show(childFragmentManager, "cardType")
            }
        } else {
            // Skipped entirely when creditModel is null.
            creditModel?.let { it1 -> viewModel.updateCredit(it1.id, null, null, null, null, null, 0.0, 0.0) }
        }
    }

    fun launchLiveness() {
        val credits = requireActivity() as CreditsActivity
        val cm = credits.mainViewModel()
        // Defaults to an empty string when the preference is missing, and is sent that way.
        val birthDate = credits.mainViewModel().preferences.getString("PASSPORT_BIRTH", "")
        val checkType = if (creditAcceptFlag == true) {
            CheckType.creditAccept
        } else {
            CheckType.checkUser
        }

        val intent = Intent(requireContext(), LivenessActivity::class.java).apply {
            putExtra("KEY_FLOW_TAKEN_CREDIT", "FLOW_TAKEN_CREDIT")
            putExtra("reqType", checkType.name)
            putExtra("action", 10001)

            cm.sessionData.apply {
                putExtra("pinfl", pinfl)
                putExtra("passport_series", passportSerial)
                putExtra("passport_number", passportNumber)
                putExtra("document_type", contactExtra)

                // The stored date is parsed as UTC, then formatted in the device zone, keeping
                // only the date part; a time of 23:00 UTC on a device at UTC+5 therefore gives the
                // next calendar day. With an empty date, no issue_date extra is sent.
                if (passportRegistrationDate.isNotEmpty()) {
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    val date = format.parse(passportRegistrationDate)
                    format.timeZone = TimeZone.getDefault()
                    putExtra(
                        "issue_date",
                        format.format(date).split("T")[0]
                    )
                }
                putExtra("birth_date", birthDate)
            }
        }
        livenessLauncher.launch(intent)
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, not only the first, with three empty fields and the current
        // screenFrom.
        eventBus.post(OfferAnalyticsEvent("", "", "", screenFrom))
    }

    override fun onStop() {
        // Logs the online-client flag before the superclass handles the stop.
        Log.d("IIII", "onStop onlineClient -> ${isOnlineClient.get()}")
        super.onStop()
    }
}
