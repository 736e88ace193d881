package uz.myid.android.sdk

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.credit.model.CardsListItem
import uz.gallenex.retail.ui.credit.model.PurposeResponse
import uz.gallenex.retail.ui.main.model.BankProductsModel

// The microloan application form's listeners, observers and result callbacks, named as
// CreditMicrodebtFormFragment creates them. Each selection clears its field's error background and
// checks the form again; the analytics events carry the flow the form was opened from.

/** The app's base services as the form reaches them: its analytics manager. */
object BaseService {
    val instance: BaseService get() = this

    fun analyticsManager(): AnalyticsManager = AppContainer.getContainer().analytics()
}

/** An event of the microloan form: its name, the flow, and the values given with it. */
class MicroloanFormEvent(name: String, flow: String?, vararg values: Pair<String, Any?>) :
    AnalyticsEvent2(name, "Microloan") {
    override val params: (MessageSink) -> Unit = { sink ->
        sink.setNamedValue(flow, "flow")
        values.forEach { (key, value) -> sink.setNamedValue(value, key) }
    }
}

/** The form's view, with the flow and the screen it was opened from. */
fun MicroloanFormItem(flow: String, screenFrom: String) =
    MicroloanFormEvent("microloan_form_view", flow, "screen_from" to screenFrom)

/** A press on the education dropdown (DropdownTouchListener): the first commit's education input event. */
internal fun MicroloanFormOpened(flow: String) = MicroloanEducationForm(flow)

/** The education list shown after the press: the first commit's selector event. */
internal fun MicroloanFormPostSelectorShow(flow: String, method: String) = MicroloanSelectorScreen(flow, method)

private fun CreditMicrodebtFormFragment.track(name: String, flow: String?, vararg values: Pair<String, Any?>) =
    analytics.track(MicroloanFormEvent(name, flow, *values))

private fun View.clearError() = setBackgroundResource(R.drawable.bc_card_data_white)

// Result contracts and callbacks.

/** The camera permission's answer: granted starts the liveness check that sends the application. */
class ContactResultCallback(private val form: CreditMicrodebtFormFragment, private val kind: Int) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) form.startLivenessCheck() else form.isSubmitting.set(false)
    }
}

/** The picked contact's phone: the result dispatcher's case [kind] fills the contact's field. */
class IntentResultCallback(private val form: CreditMicrodebtFormFragment, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = ResultCallbackAdapter2(form, kind).onResult(result)
}

/**
 * The liveness check's result: it sends the application (reqType loanApplicationFormSend), so an
 * OK result is the form's result; a cancelled check lets the form be sent again.
 */
fun LivenessResultCallback(form: CreditMicrodebtFormFragment, kind: Int) =
    ActivityResultCallback<ActivityResult> { result ->
        if (result.resultCode == Activity.RESULT_OK) form.viewModel.formResult.value = true
        else form.isSubmitting.set(false)
    }

// Observers.

/** The client's cards for the credit: the form keeps them. */
fun CardsObserver(form: CreditMicrodebtFormFragment): (ArrayList<CardsListItem>?) -> Unit =
    { cards -> form.cardItems = cards ?: ArrayList() }

/** The product's purposes arrived: the package is chosen and the form is checked again. */
class PurposesObserver(
    private val flow: String,
    private val screenFrom: String,
    private val binding: CreditMicrodebtFormBinding,
    private val form: CreditMicrodebtFormFragment,
) : (PurposeResponse?) -> Unit {
    override fun invoke(purposes: PurposeResponse?) {
        form.packageSelected = true
        form.validateForm()
    }
}

/** The product's name and card images (CreditProductsObserver). */
typealias ProductsObserver = CreditProductsObserver

/** The application's answer: sent closes the credits flow, else the form can be sent again. */
class FormResultObserver(private val form: CreditMicrodebtFormFragment) : (Boolean?) -> Unit {
    override fun invoke(sent: Boolean?) {
        form.isSubmitting.set(false)
        if (sent == true) {
            form.requireActivity().finish()
        } else {
            form.isError.set(true)
        }
    }
}

// Dropdowns.

/** Opens [field]'s list, with an event for the press and one for the list shown. */
class DropdownOpener(
    private val form: CreditMicrodebtFormFragment,
    private val field: AutoCompleteTextView,
    private val flow: String,
    private val screenFrom: String?,
    private val name: String,
) : View.OnClickListener, View.OnTouchListener {
    override fun onClick(v: View?) {
        open()
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) open()
        return true
    }

    private fun open() {
        form.track("microloan_form_${name}_click", flow)
        field.showDropDown()
        if (field.isPopupShowing) form.track("microloan_form_${name}_show", flow, "screen_from" to screenFrom)
    }
}

fun DegreeClickListener(form: CreditMicrodebtFormFragment, flow: String, kind: Int) =
    DropdownOpener(form, form.binding.spinnerDegree, flow, null, "education")

fun AuthorityClickListener(kind: Int, form: CreditMicrodebtFormFragment, flow: String) =
    DropdownOpener(form, form.binding.spinnerAuthority, flow, null, "position")

fun AuthorityTouchListener(form: CreditMicrodebtFormFragment, flow: String, screenFrom: String) =
    DropdownOpener(form, form.binding.spinnerAuthority, flow, screenFrom, "position")

fun CountryTouchListener(form: CreditMicrodebtFormFragment, flow: String, screenFrom: String) =
    DropdownOpener(form, form.binding.spinnerRegion, flow, screenFrom, "region")

fun RelationTouchListener(form: CreditMicrodebtFormFragment, flow: String, screenFrom: String) =
    DropdownOpener(form, form.binding.spinnerContact1Relation, flow, screenFrom, "relation")

fun DropdownTouchListener2(form: CreditMicrodebtFormFragment, flow: String, screenFrom: String) =
    DropdownOpener(form, form.binding.spinnerContact2Relation, flow, screenFrom, "second_relation")

/** kind 1 opens the region list; kind 0 (the rate) shows the credit rate's explanation. */
class FlowClickListener(
    private val form: CreditMicrodebtFormFragment,
    private val flow: String,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            DropdownOpener(form, form.binding.spinnerRegion, flow, null, "region").onClick(v)
        } else {
            form.track("microloan_form_rate_click", flow)
            SecretCodeInfoDialogFragment.Companion.Factory.newInstance(2).show(form.childFragmentManager, "rate")
        }
    }
}

/** A picked item of a dropdown: its position is sent, [store] keeps it, the form is checked again. */
class FormItemClickListener(
    private val form: CreditMicrodebtFormFragment,
    private val field: View,
    private val flow: String,
    private val name: String,
    private val store: (Int) -> Unit = {},
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        form.track("microloan_form_${name}_select", flow, "position" to position)
        store(position)
        field.clearError()
        form.validateForm()
    }
}

fun DegreeItemClickListener(form: CreditMicrodebtFormFragment, flow: String) =
    FormItemClickListener(form, form.binding.spinnerDegree, flow, "education")

fun AuthorityItemClickListener(form: CreditMicrodebtFormFragment, flow: String) =
    FormItemClickListener(form, form.binding.spinnerAuthority, flow, "position")

/** The region's position (one-based) and its code, which stands at the same position. */
fun RegionItemClickListener(form: CreditMicrodebtFormFragment, flow: String, codes: List<String>) =
    FormItemClickListener(form, form.binding.spinnerRegion, flow, "region") { position ->
        form.regionIndex = position + 1
        form.cityIndex = codes[position].toIntOrNull() ?: 0
    }

fun RelationItemClickListener(form: CreditMicrodebtFormFragment, flow: String) =
    FormItemClickListener(form, form.binding.spinnerContact1Relation, flow, "relation")

fun SecondRelationItemClickListener(kind: Int, form: CreditMicrodebtFormFragment, flow: String) =
    FormItemClickListener(form, form.binding.spinnerContact2Relation, flow, "second_relation")

// Choices: each stores the checked option's one-based position (0 is no choice).

class FormChoiceListener(
    private val form: CreditMicrodebtFormFragment,
    private val flow: String,
    private val name: String,
    private val store: (Int) -> Unit,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val choice = group.indexOfChild(group.findViewById(checkedId)) + 1
        form.track("microloan_form_${name}_select", flow, "choice" to choice)
        store(choice)
        form.validateForm()
    }
}

fun MaritalStatusChangeListener(form: CreditMicrodebtFormFragment, flow: String) =
    FormChoiceListener(form, flow, "marital") { form.maritalStatus = it }

fun GenderChangeListener(form: CreditMicrodebtFormFragment, flow: String) =
    FormChoiceListener(form, flow, "gender") { form.gender = it }

fun CitizenshipChangeListener(form: CreditMicrodebtFormFragment, flow: String) =
    FormChoiceListener(form, flow, "citizenship") { form.citizenship = it }

/** The repayment kind is the loan type; type 2 asks for a guarantee. */
fun RepaymentTypeChangeListener(form: CreditMicrodebtFormFragment, flow: String) =
    FormChoiceListener(form, flow, "repayment") {
        form.loanType = it
        form.isGuaranteeVisible.set(it == 2)
    }

fun GuaranteeChangeListener(form: CreditMicrodebtFormFragment, flow: String) =
    FormChoiceListener(form, flow, "guarantee") { form.guaranteeType = it }

/** Any answer makes the client eligible; the place of work is asked of the employed (the first option). */
fun EmploymentChangeListener(form: CreditMicrodebtFormFragment, flow: String, screenFrom: String) =
    FormChoiceListener(form, flow, "employment") {
        form.isEligible = true
        form.isWorkVisible.set(it == 1)
    }

// Buttons.

/** kind 1 shows or hides the income section, kind 0 the second contact person. */
class FormButtonClickListener(private val form: CreditMicrodebtFormFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val flag = if (kind == 1) form.isIncomeVisible else form.isContact2Visible
        flag.set(!flag.get())
    }
}

/** kind 1 shows or hides the work section, kind 0 the address section. */
class InfoButtonClickListener(private val form: CreditMicrodebtFormFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val flag = if (kind == 1) form.isWorkVisible else form.isAddressVisible
        flag.set(!flag.get())
    }
}

/** kind 0 goes back from the form to the verification step, kind 1 shows or hides the first contact. */
class StepButtonClickListener(private val form: CreditMicrodebtFormFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            form.isFormEnabled.set(false)
        } else {
            form.isContact1Visible.set(!form.isContact1Visible.get())
        }
    }
}

/** The verification step's card leaves the form. */
fun InfoCardClickListener(form: CreditMicrodebtFormFragment, kind: Int) =
    View.OnClickListener { form.navigateBack() }

/** From the verification step to the form. */
class NextClickListener(
    private val form: CreditMicrodebtFormFragment,
    private val flow: String,
    private val screenFrom: String,
    private val step: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        form.track("microloan_form_next", flow, "screen_from" to screenFrom, "step" to step)
        form.isFormEnabled.set(true)
        form.validateForm()
    }
}

/** The employment button shows or hides the employment section. */
fun ServiceClickListener(form: CreditMicrodebtFormFragment, kind: Int) =
    View.OnClickListener { form.isEmploymentVisible.set(!form.isEmploymentVisible.get()) }

fun CloseClickListener(form: CreditMicrodebtFormFragment, kind: Int) =
    View.OnClickListener { form.requireActivity().finish() }

/** Picks the first contact's phone from the phone book. */
class PickContactClickListener(
    private val kind: Int,
    private val form: CreditMicrodebtFormFragment,
    private val flow: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        form.track("microloan_form_pick_contact", flow)
        form.currentStep = 1
        form.resultLauncher.launch(
            Intent(Intent.ACTION_PICK).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
        )
    }
}

/** A complete form is sent: the camera permission, then the liveness check, which sends it. */
class SubmitClickListener(
    private val kind: Int,
    private val form: CreditMicrodebtFormFragment,
    private val flow: String,
    private val screenFrom: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        form.validateForm()
        if (!form.isSubmitEnabled.get()) {
            form.isError.set(true)
            return
        }
        form.isError.set(false)
        form.track("microloan_form_submit", flow, "screen_from" to screenFrom)
        form.isSubmitting.set(true)
        RequestCameraPermissionAction(form).invoke()
    }
}

// Text fields.

/** Keeps the field's text in [store], clears its error and checks the form again. */
class FormTextWatcher(
    private val form: CreditMicrodebtFormFragment,
    private val field: View,
    private val store: (String) -> Unit = {},
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        store(s?.toString() ?: "")
        field.clearError()
        form.validateForm()
    }
}

fun AddressTextWatcher(form: CreditMicrodebtFormFragment) =
    FormTextWatcher(form, form.binding.editTextAddress) { form.address = it }

fun WorkTextWatcher(form: CreditMicrodebtFormFragment) =
    FormTextWatcher(form, form.binding.editTextWork) { form.workPlace = it }

fun Contact1PhoneTextWatcher(form: CreditMicrodebtFormFragment) =
    FormTextWatcher(form, form.binding.editTextContact1Phone) { form.phoneNumber = it }

fun CardDataTextWatcher(form: CreditMicrodebtFormFragment) = FormTextWatcher(form, form.binding.editTextContact1)

fun IncomeTextWatcher(form: CreditMicrodebtFormFragment) = FormTextWatcher(form, form.binding.editTextContact1Phone)

fun CardDataBackgroundWatcher(form: CreditMicrodebtFormFragment) =
    FormTextWatcher(form, form.binding.editTextContact2Phone) { form.contact2Name = form.binding.editTextContact2.text.toString() }

/** Groups the typed amount's digits by thousands with spaces ("1500000" shows "1 500 000"). */
class AmountTextFormatter : TextWatcher {
    private val format = DecimalFormat("#,###", DecimalFormatSymbols().apply { groupingSeparator = ' ' })
    private var editing = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (editing || s == null) return
        val digits = s.filter { it.isDigit() }.toString()
        val grouped = if (digits.isEmpty()) "" else format.format(digits.toBigInteger())
        if (grouped != s.toString()) {
            editing = true
            s.replace(0, s.length, grouped)
            editing = false
        }
    }
}

/** Formats [field]'s text while it is typed. */
fun applyTextFormatter(field: EditText, formatter: TextWatcher) = field.addTextChangedListener(formatter)

// Focus: leaving a field sends whether it was filled.

class FieldFocusEvent(private val field: EditText, private val flow: String, private val name: String) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) return
        val filled = if (field.text.isNullOrEmpty()) 0 else 1
        AppContainer.getContainer().analytics().track(MicroloanFormEvent("microloan_form_${name}_input", flow, "is_input" to filled))
    }
}

/** kind 0 the address, any other the second contact's name (TextFocusListener). */
typealias InputFocusListener = TextFocusListener

fun WorkFocusListener(binding: CreditMicrodebtFormBinding, form: CreditMicrodebtFormFragment, flow: String) =
    FieldFocusEvent(binding.editTextWork, flow, "work")

fun WorkInputFocusListener(binding: CreditMicrodebtFormBinding, form: CreditMicrodebtFormFragment, flow: String) =
    FieldFocusEvent(binding.editTextWork, flow, "work_place")

fun IncomeFocusListener(binding: CreditMicrodebtFormBinding, form: CreditMicrodebtFormFragment, flow: String) =
    FieldFocusEvent(binding.editTextIncomeAmount, flow, "income")

fun PhoneFocusListener(form: CreditMicrodebtFormFragment, flow: String, kind: Int) =
    FieldFocusEvent(form.binding.editTextPhone, flow, "phone")

fun Contact1PhoneFocusListener(binding: CreditMicrodebtFormBinding, form: CreditMicrodebtFormFragment, flow: String) =
    FieldFocusEvent(binding.editTextContact1Phone, flow, "cd_phone")

fun Contact2PhoneFocusListener(binding: CreditMicrodebtFormBinding, form: CreditMicrodebtFormFragment, flow: String) =
    FieldFocusEvent(binding.editTextContact2Phone, flow, "cd_second_phone")

fun Contact1FocusListener(binding: CreditMicrodebtFormBinding, form: CreditMicrodebtFormFragment, flow: String) =
    FieldFocusEvent(binding.editTextContact1, flow, "cd_name")

// The phone fields' done key hides the keyboard.

typealias Contact1PhoneEditorActionListener = HideKeyboardOnDoneListener

fun Contact2PhoneEditorActionListener(form: CreditMicrodebtFormFragment, kind: Int) = HideKeyboardOnDoneListener(form)
