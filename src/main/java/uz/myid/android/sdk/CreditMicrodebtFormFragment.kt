/*
 * A microloan application form fragment: `initViews` reads the amount and package arguments and
 * takes the bank product id from the activity-scoped `CreditsViewModel`. It then attaches
 * listener, watcher and observer objects to every field, and each of these objects receives the
 * fragment itself. The selection fields and `ObservableBoolean` flags are public, so those objects
 * can read and set them. `validateForm` turns the current selections and field texts into
 * `isSubmitEnabled`, which the layout shows through the binding. The three result launchers are
 * created during construction, and `startLivenessCheck` uses one of them to open the liveness
 * screen with passport data from the session.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.json.JSONArray
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.gallenex.retail.ui.credit.model.CardsListItem
import uz.anormobile.retail.R

/**
 * The layout id goes to `BaseMainFragment`, and `initViews` later receives the inflated view and
 * binds it.
 */
class CreditMicrodebtFormFragment :
    BaseMainFragment(R.layout.credit_microdebt_form) {
    /**
     * Set in `initViews` from the manual product entry that matches `packageNumber`, or 0 when
     * products are not loaded yet; compared with `productCode` to choose between loading purposes
     * and validating at once.
     */
    var selectedProductId: Long = 0
    /**
     * `INITIAL_STATE` (0) means nothing chosen yet; `validateForm` treats 0 in these selection
     * fields as a missing answer.
     */
    var maritalStatus: Int = INITIAL_STATE
    var gender: Int = INITIAL_STATE
    var citizenship: Int = INITIAL_STATE
    var loanType: Int = INITIAL_STATE
    var purposeType: Int = INITIAL_STATE
    var guaranteeType: Int = INITIAL_STATE
    var guarantorType: Int = INITIAL_STATE
    var rate: Double = 0.0

    var regionIndex: Int = 0
    var cityIndex: Int = 0
    /**
     * While this stays 0, `validateForm` keeps submit disabled unless `packageSelected` is true.
     */
    var documentStatus: Int = 0
    /**
     * Set to true only in the branch of `initViews` where the product is not `productCode`, which
     * lets `validateForm` pass its final check.
     */
    var packageSelected = false
    lateinit var viewModel: CreditsViewModel

    var amount: Double = 0.0
    var packageId: Int = 0
    var packageNumber: Int = 0
    lateinit var binding: CreditMicrodebtFormBinding
    lateinit var creditsViewModel: CreditsViewModel
    /**
     * Must be true for the basic check in `validateForm` to enable submit at all.
     */
    var isEligible: Boolean = false
    /**
     * These flags are handed to the binding in `initViews`, so calling `set` on them updates the
     * layout without rebinding; the address flag starts true, and while it is true the address
     * fields are not checked.
     */
    val isAddressOptional = ObservableBoolean(true)
    val isFormEnabled = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val isSubmitting = ObservableBoolean(false)
    var phoneNumber: String = ""
    /**
     * `validateForm` compares this with the empty string, together with the address field's text,
     * when the address is required.
     */
    var address: String = ""
    var workPlace: String = ""
    var contact2Name: String = ""

    /**
     * The product id whose form needs loan purposes loaded before it can be filled in.
     */
    val productCode = 105L
    val isSubmitEnabled = ObservableBoolean(false)
    val isIncomeVisible = ObservableBoolean(true)
    val isEmploymentVisible = ObservableBoolean(true)
    val isContact1Visible = ObservableBoolean(true)
    val isContact2Visible = ObservableBoolean(true)
    val isAddressVisible = ObservableBoolean(true)
    val isWorkVisible = ObservableBoolean(true)
    val isGuaranteeVisible = ObservableBoolean(false)
    var cardItems: ArrayList<CardsListItem> = ArrayList()

    /**
     * The launchers are created in property initializers, which run during construction;
     * `registerForActivityResult` must be called before the fragment is created, so moving them
     * into `initViews` would throw.
     */
    val livenessLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract(), LivenessResultCallback(this, 7))
    /**
     * The `RequestPermission` contract takes a permission name and gives the callback a granted or
     * denied boolean.
     */
    val contactLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ContactResultCallback(this, 2))
    /**
     * Starts at 1 and is also exposed through `phoneFieldIndex`.
     */
    var currentStep: Int = 1
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IntentResultContract(), IntentResultCallback(this, 4))

    // The form's binding, analytics and picked-phone field under the names its listeners and
    // result callbacks use.
    @JvmName("bindingOf")
    fun getBinding(): CreditMicrodebtFormBinding = binding

    /**
     * Returns the same lateinit field as `bindingOf`, so calling it before `initViews` throws
     * `UninitializedPropertyAccessException`.
     */
    fun binding(): CreditMicrodebtFormBinding = binding

    /**
     * Calls `getApiService` on each access rather than caching the manager.
     */
    val analytics: AnalyticsManager get() = getApiService()

    /** The contact whose phone the contact picker fills: 1 the first, any other the second. */
    val phoneFieldIndex: Int get() = currentStep

    companion object {

        /**
         * The value that the selection fields start from and that `validateForm` reads as
         * unchosen.
         */
        const val INITIAL_STATE = 0

        /** The form for an amount and a package (packageNumber 1 with a package, 2 without), as the amount screen opens it. */
        @JvmStatic
        fun newInstance(amount: Double, packageNumber: Int, packageId: Int, flow: String, screenFrom: String) =
            CreditMicrodebtFormFragment().apply {
                // `initViews` reads these keys back; `pageType` is always true here, so fragments
                // built this way always observe the cards list.
                arguments = android.os.Bundle().apply {
                    putDouble("amount", amount)
                    putInt("packageId", packageId)
                    putInt("packageNumber", packageNumber)
                    putBoolean("pageType", true)
                    putString("flow", flow)
                    putString("screen_from", screenFrom)
                }
            }

        /**
         * Parses a UTC timestamp with milliseconds and reprints it in the device zone, keeping
         * only the date. For example, 22:30 UTC on a month's last day, seen from a zone five hours
         * ahead, becomes 03:30 the next day, so the returned date moves forward one day.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun convertToLocalDate(utcDate: String?): String? {
            // Null or empty input returns null without parsing; text that does not start with the
            // pattern makes `parse` throw `ParseException`.
            if (utcDate == null || utcDate.length == 0) return null
            val utcFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val utcDateObject = utcFormat.parse(utcDate)
            if (utcDateObject == null) return null
            // The same format is reused to print the date in the device time zone
            utcFormat.timeZone = TimeZone.getDefault()
            val localDate = utcFormat.format(utcDateObject)
            // The formatted text has the form yyyy-MM-ddTHH:mm:ss.SSS, so cutting at the first 'T'
            // leaves yyyy-MM-dd.
            return localDate.substringBefore('T')
        }

        @JvmStatic
        fun getApiService(): AnalyticsManager {
            return BaseService.instance.analyticsManager()
        }
    }

    /**
     * Order matters: the binding must exist before any flag, listener or `validateForm` call uses
     * it, and arguments are read before the product id is chosen from `packageNumber`.
     */
    override fun initViews(view: View) {
        binding = CreditMicrodebtFormBinding.bind(view)
        // Both fields are resolved with the activity as owner and the same class, so they refer to
        // one shared instance that the activity and its other fragments also see.
        creditsViewModel = ViewModelProvider(requireActivity())[CreditsViewModel::class.java]
        viewModel = ViewModelProvider(requireActivity())[CreditsViewModel::class.java]

        // Extract flow information from arguments
        val flow = arguments?.getString("flow") ?: ""
        val screenFrom = arguments?.getString("screen_from") ?: ""

        // Track analytics
        getApiService().track(MicroloanFormItem(flow, screenFrom))

        // Read arguments
        amount = requireArguments().getDouble("amount")
        packageId = requireArguments().getInt("packageId")
        packageNumber = requireArguments().getInt("packageNumber")
        val pageType = requireArguments().getBoolean("pageType")
        if (pageType) {
            // Registered with the view lifecycle owner, so the observer is removed when the view
            // is destroyed, not when the fragment is.
            creditsViewModel.cards.observe(viewLifecycleOwner, Observer(CardsObserver(this)))
        }

        // Bind UI state flags
        binding.setIsSubmitEnabled(isSubmitEnabled)
        binding.setIsIncomeVisible(isIncomeVisible)
        binding.setIsEmploymentVisible(isEmploymentVisible)
        binding.setIsContact1Visible(isContact1Visible)
        binding.setIsContact2Visible(isContact2Visible)
        binding.setIsAddressVisible(isAddressVisible)
        binding.setIsWorkVisible(isWorkVisible)
        binding.setIsGuaranteeVisible(isGuaranteeVisible)
        binding.setIsAddressOptional(isAddressOptional)
        binding.setIsFormEnabled(isFormEnabled)
        binding.setIsError(isError)
        binding.setIsSubmitting(isSubmitting)
        // The fragment must be hosted by `CreditsActivity`; the cast throws `ClassCastException`
        // otherwise.
        val creditsActivity = activity as CreditsActivity
        selectedProductId = creditsActivity.productId
        // `packageNumber` 1 picks the with-package product and any other value picks the
        // without-package one; if products or their manual section are not loaded yet, the id
        // becomes 0. For example, `packageNumber` 2 with a without-package id of 105 leads to the
        // purposes branch.
        selectedProductId = (if (packageNumber == 1) {
            viewModel.bankProducts.value?.productManual?.withPackage
        } else {
            viewModel.bankProducts.value?.productManual?.withoutPackage
        } ?: 0).toLong()

        if (selectedProductId == productCode) {
            val model = viewModel
            val productId = selectedProductId
            // The copied locals fix the model and id at launch time; `viewModelScope` keeps the
            // load running across view recreation, and the result arrives through the purposes
            // observer below.
            model.viewModelScope.launch {
                model.loadPurposes(productId)
            }

            viewModel.purposes.observe(
                viewLifecycleOwner,
                Observer(PurposesObserver(flow, screenFrom, binding, this))
            )
        } else {
            // Other products need no purpose choice, so the package counts as selected and submit
            // state is computed at once.
            packageSelected = true
            validateForm()
        }

        // Set custom dropdown backgrounds
        binding.spinnerDegree.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(
                requireActivity().resources, R.drawable.autocomplete_dropdown, null
            )
        )
        binding.spinnerContact1Relation.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(
                requireActivity().resources, R.drawable.autocomplete_dropdown, null
            )
        )
        binding.spinnerContact2Relation.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(
                requireActivity().resources, R.drawable.autocomplete_dropdown, null
            )
        )
        binding.spinnerAuthority.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(
                requireActivity().resources, R.drawable.autocomplete_dropdown, null
            )
        )
        binding.spinnerRegion.setDropDownBackgroundDrawable(
            ResourcesCompat.getDrawable(
                requireActivity().resources, R.drawable.autocomplete_dropdown, null
            )
        )
        binding.degreeContainer.setOnClickListener(DegreeClickListener(this, flow, 0))
        // Degree dropdown setup
        binding.spinnerDegree.setOnTouchListener(DropdownTouchListener(this, flow, screenFrom))
        // The adapter shows items in this order, so the positions reported to the item click
        // listener follow it.
        val degreeItems = arrayListOf(
            getString(R.string.degree_lot_high),
            getString(R.string.degree_high),
            getString(R.string.degree_medium),
            getString(R.string.degree_low)
        )
        val degreeAdapter = StringListAdapter(requireContext(), degreeItems)

        binding.spinnerDegree.setAdapter(degreeAdapter)
        binding.spinnerDegree.onItemClickListener = DegreeItemClickListener(this, flow)

        // Authority dropdown setup
        binding.authorityContainer.setOnClickListener(AuthorityClickListener(6, this, flow))
        binding.spinnerAuthority.setOnTouchListener(AuthorityTouchListener(this, flow, screenFrom))
        val authorityItems = arrayListOf(
            getString(R.string.high_authority),
            getString(R.string.medium_authority),
            getString(R.string.specialist),
            getString(R.string.servisor)
        )
        val authorityAdapter = StringListAdapter(requireContext(), authorityItems)

        binding.spinnerAuthority.setAdapter(authorityAdapter)
        binding.spinnerAuthority.onItemClickListener = AuthorityItemClickListener(this, flow)

        // Region dropdown setup
        val citiesList = arrayListOf<String>()
        val countryCodeList = arrayListOf<String>()
        // The language saved in preferences picks the region file; a missing or unknown value
        // falls back to the Russian file.
        val lang = viewModel.sharedPreferences.getString("lang", "ru")
        val filename = when (lang) {
            "ru" -> "regionsru.json"
            "uz" -> "regionsuz.json"
            "en" -> "regionsen.json"
            else -> "regionsru.json" // Default to Russian
        }
        var jsonString: String? = null
        // The whole asset is read in one buffer sized by `available()`; if opening or reading
        // throws `IOException`, `jsonString` stays null.
        try {
            val inputStream = requireActivity().assets.open(filename)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            jsonString = String(buffer, StandardCharsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        // Each element must be an object with `countryName` and `countryCode`, otherwise
        // `getString` throws `JSONException`. The two lists are filled in step, so display
        // position i matches code i in the list given to the region click listener.
        val cityJsonArray = JSONArray(jsonString)
        for (i in 0 until cityJsonArray.length()) {
            val obj = cityJsonArray.getJSONObject(i)
            val country = obj.getString("countryName")
            val code = obj.getString("countryCode")
            citiesList.add(country)
            countryCodeList.add(code)
        }
        val cityAdapter = StringListAdapter(requireContext(), citiesList)
        binding.regionContainer.setOnClickListener(FlowClickListener(this, flow, 1))
        binding.spinnerRegion.setOnTouchListener(CountryTouchListener(this, flow, screenFrom))
        binding.spinnerRegion.setAdapter(cityAdapter)

        binding.spinnerRegion.onItemClickListener = RegionItemClickListener(this, flow, countryCodeList)

        // Marital status listener
        binding.maritalCheckbox.setOnCheckedChangeListener(MaritalStatusChangeListener(this, flow))

        // Employment status listener
        binding.employmentCheckbox.setOnCheckedChangeListener(EmploymentChangeListener(this, flow, screenFrom))

        // Consent type listener
        binding.repaymentType.setOnCheckedChangeListener(RepaymentTypeChangeListener(this, flow))

        // Guarantee status listener
        binding.guaranteeCheckbox.setOnCheckedChangeListener(GuaranteeChangeListener(this, flow))

        // Citizenship listener
        binding.citizenshipCheckbox.setOnCheckedChangeListener(CitizenshipChangeListener(this, flow))

        // Gender listener
        binding.genderCheckbox.setOnCheckedChangeListener(GenderChangeListener(this, flow))

        binding.incomeInfoButton.setOnClickListener(FormButtonClickListener(this, 1))
        binding.workInfoButton.setOnClickListener(InfoButtonClickListener(this, 1))

        // Contact 1 lists relative, colleague, friend, while contact 2 lists the same entries
        // reversed, so the same position means a different relation in each dropdown.
        val contact1RelationList = arrayListOf(
            getString(R.string.relative),
            getString(R.string.colleague),
            getString(R.string.friend)
        )

        // Input field watchers
        binding.editTextContact1.addTextChangedListener(CreditFormTextWatcher(this))
        binding.editTextAddress.addTextChangedListener(AddressTextWatcher(this))
        binding.editTextWork.addTextChangedListener(WorkTextWatcher(this))
        binding.editTextContact1Phone.addTextChangedListener(Contact1PhoneTextWatcher(this))

        // Pick contact button
        binding.pickContactButton.setOnClickListener(PickContactClickListener(3, this, flow))

        // Focus listeners of the input fields
        binding.editTextAddress.onFocusChangeListener = InputFocusListener(binding, this, flow, 0)
        val workFocusListener = WorkFocusListener(binding, this, flow)
        // A view keeps only one focus change listener, so both work field listeners are called
        // from a single one.
        val workInputFocusListener = WorkInputFocusListener(binding, this, flow)
        // On each focus change, `workFocusListener` runs before `workInputFocusListener`.
        binding.editTextWork.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            workFocusListener.onFocusChange(v, hasFocus)
            workInputFocusListener.onFocusChange(v, hasFocus)
        }
        binding.editTextIncomeAmount.onFocusChangeListener = IncomeFocusListener(binding, this, flow)
        binding.editTextPhone.onFocusChangeListener = PhoneFocusListener(this, flow, 0)
        binding.editTextContact1Phone.onFocusChangeListener = Contact1PhoneFocusListener(binding, this, flow)
        binding.editTextContact2Phone.onFocusChangeListener = Contact2PhoneFocusListener(binding, this, flow)
        binding.editTextContact1.onFocusChangeListener = Contact1FocusListener(binding, this, flow)
        binding.editTextContact2.onFocusChangeListener = InputFocusListener(binding, this, flow, 1)

        binding.spinnerContact1Relation.setOnTouchListener(RelationTouchListener(this, flow, screenFrom))

        binding.editTextContact1.addTextChangedListener(CardDataTextWatcher(this))
        binding.editTextIncomeAmount.addTextChangedListener(TextChangeWatcher(this))
        binding.editTextContact1Phone.addTextChangedListener(IncomeTextWatcher(this))

        // First contact relation spinner
        val contact1RelationAdapter = StringListAdapter(requireContext(), contact1RelationList)

        binding.spinnerContact1Relation.setAdapter(contact1RelationAdapter)
        binding.spinnerContact1Relation.onItemClickListener = RelationItemClickListener(this, flow)

        val contact2RelationList = arrayListOf(
            getString(R.string.friend),
            getString(R.string.colleague),
            getString(R.string.relative)
        )
        binding.editTextContact2.addTextChangedListener(CardDataTextWatcher2(this))
        binding.editTextContact2Phone.addTextChangedListener(CardDataBackgroundWatcher(this))
        binding.editTextContact2.addTextChangedListener(TextChangeWatcher2(this))
        binding.editTextContact2Phone.addTextChangedListener(RefreshTextWatcher(this))

        binding.contactButton1.setOnClickListener(FormButtonClickListener(this, 0))
        binding.spinnerContact2Relation.setOnTouchListener(DropdownTouchListener2(this, flow, screenFrom))
        val contact2RelationAdapter = StringListAdapter(requireContext(), contact2RelationList)

        binding.spinnerContact2Relation.setAdapter(contact2RelationAdapter)
        binding.spinnerContact2Relation.onItemClickListener =
            SecondRelationItemClickListener(1, this, flow)

        binding.verificationBackButton.setOnClickListener(StepButtonClickListener(this, 0))
        binding.infoCard.setOnClickListener(InfoCardClickListener(this, 19))
        binding.nextButton.setOnClickListener(NextClickListener(this, flow, screenFrom, 1))
        binding.service.setOnClickListener(ServiceClickListener(this, 27))
        binding.closeButton.setOnClickListener(CloseClickListener(this, 0))
        binding.submitButton.setOnClickListener(SubmitClickListener(1, this, flow, screenFrom))
        binding.addressInfoButton.setOnClickListener(InfoButtonClickListener(this, 0))
        binding.contactInfoButton.setOnClickListener(StepButtonClickListener(this, 1))

        // Format the income amount while typing
        applyTextFormatter(binding.editTextIncomeAmount, AmountTextFormatter())

        binding.toggleRate.setOnClickListener(FlowClickListener(this, flow, 0))

        // Observe form and product data
        viewModel.formResult.observe(viewLifecycleOwner, Observer(FormResultObserver(this)))
        creditsViewModel.bankProducts.observe(viewLifecycleOwner, Observer(ProductsObserver(this)))

        binding.editTextContact1Phone.setOnEditorActionListener(Contact1PhoneEditorActionListener(this))
        binding.editTextContact2Phone.setOnEditorActionListener(Contact2PhoneEditorActionListener(this, 1))
    }

    /**
     * Submit starts disabled, and only the basic check can enable it: loan type, citizenship,
     * gender and marital status must all be chosen, and `isEligible` must be true. Each later rule
     * can only disable it, so their order does not change the result. For example, loan type 2
     * with guarantee type 3 and an empty work field ends up false.
     */
    fun validateForm() {
        isSubmitEnabled.set(false)

        // Basic validation
        if (loanType != INITIAL_STATE && isEligible && citizenship != INITIAL_STATE &&
            gender != INITIAL_STATE && maritalStatus != INITIAL_STATE
        ) {
            isSubmitEnabled.set(true)
        } else {
            isSubmitEnabled.set(false)
        }

        // Additional validations
        if (loanType == 1 && purposeType == INITIAL_STATE) {
            isSubmitEnabled.set(false)
        }

        // Purpose 1 or 2 also needs a guarantor type.
        if ((purposeType == 1 || purposeType == 2) && guarantorType == INITIAL_STATE) {
            isSubmitEnabled.set(false)
        }

        if (loanType == 2 && guaranteeType == INITIAL_STATE) {
            isSubmitEnabled.set(false)
        }

        // Guarantee type 3 needs the work field to be filled.
        if (guaranteeType == 3 && binding.editTextWork.text.isEmpty()) {
            isSubmitEnabled.set(false)
        }

        // Spaces are removed first, so a field holding only formatting spaces counts as empty.
        if (loanType == 2 && binding.editTextIncomeAmount.text.toString().replace(" ", "") == "") {
            isSubmitEnabled.set(false)
        }

        // When the address is required, both the stored address and the field's text must be
        // non-empty.
        if (!isAddressOptional.get() && (address == "" || binding.editTextAddress.text.toString() == "")) {
            isSubmitEnabled.set(false)
        }

        // With no document status, submit stays off unless `packageSelected` was set in
        // `initViews`.
        if (documentStatus == INITIAL_STATE && !packageSelected) {
            isSubmitEnabled.set(false)
        }
    }

    fun startLivenessCheck() {
        // Uses the activity's `mainViewModel` for preferences and session data, not the credits
        // view model held in the fields.
        val viewModel = (requireActivity() as CreditsActivity).mainViewModel
        // Retrieve user details from shared preferences
        val birthLiveness = viewModel.sharedPreferences.getString("PASSPORT_BIRTH", null)
            ?: ""
        val sessionData = viewModel.sessionData

        // Start the Liveness activity with user details
        val intent = Intent(requireContext(), LivenessActivity::class.java).apply {
            putExtra("KEY_FLOW_TAKEN_CREDIT", "FLOW_TAKEN_CREDIT")
            putExtra("reqType", "loanApplicationFormSend")
            putExtra("action", 10001)
            putExtra("pinfl", sessionData.pinfl)
            putExtra("passport_series", sessionData.passportSerial)
            putExtra("passport_number", sessionData.passportNumber)
            putExtra("document_type", sessionData.contactExtra)
            putExtra("birth_date", birthLiveness)
            // The issue date is converted to the local date; if conversion throws, the raw stored
            // value is used, and a null result from either path is sent as an empty string.
            putExtra("issue_date", (try {
                convertToLocalDate(sessionData.passportRegistrationDate)
            } catch (e: Exception) {
                sessionData.passportRegistrationDate
            }) ?: ""
            )
        }
        // The result is handled by the callback registered with `livenessLauncher` at
        // construction.
        livenessLauncher.launch(intent)
    }
}
