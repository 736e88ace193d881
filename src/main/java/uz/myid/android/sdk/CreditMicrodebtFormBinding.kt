/*
 * Looks up every view of the microloan form once, when the binding is created, and exposes some of
 * them again under the names the form's listeners use. Twelve setters each tie one
 * ObservableBoolean to a view change under their own key in a private FlagBindings. Those changes
 * are visibility, enabled state or clickability. The form fragment hands over its flags through
 * these setters. Listeners and observers then flip the flags instead of touching views directly.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/**
 * Binding of credit_microdebt_form, the microloan application form: the verification step, the
 * form's dropdowns, choices, inputs and section toggles. Each is* variable shows, hides or enables
 * its part of the form while it changes.
 */
class CreditMicrodebtFormBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The layout's top view that this binding was created from.
     */
    override fun getRoot(): View = rootView

    /**
     * The non-null assertion throws as soon as an id is missing, and every property below calls it
     * during construction, so bind fails at once on a layout without one of these views.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val infoCard: View = find(R.id.infoCard)
    val verificationBackButton: View = find(R.id.verificationBackButton)
    val nextButton: View = find(R.id.nextButton)
    val closeButton: View = find(R.id.closeButton)
    val service: View = find(R.id.service)
    val toggleRate: View = find(R.id.toggleRate)
    val productName: TextView = find(R.id.productName)
    val appCamImg: ImageView = find(R.id.appCamImg)
    val appCamImgSix: ImageView = find(R.id.appCamImgSix)
    val formContainer: View = find(R.id.formContainer)

    val degreeContainer: View = find(R.id.degreeContainer)
    val spinnerDegree: AutoCompleteTextView = find(R.id.spinnerDegree)
    val authorityContainer: View = find(R.id.authorityContainer)
    val spinnerAuthority: AutoCompleteTextView = find(R.id.spinnerAuthority)
    val regionContainer: View = find(R.id.regionContainer)
    val spinnerRegion: AutoCompleteTextView = find(R.id.spinnerRegion)

    val maritalCheckbox: RadioGroup = find(R.id.maritalCheckbox)
    val genderCheckbox: RadioGroup = find(R.id.genderCheckbox)
    val citizenshipCheckbox: RadioGroup = find(R.id.citizenshipCheckbox)
    val repaymentType: RadioGroup = find(R.id.repaymentType)
    val employmentCheckbox: RadioGroup = find(R.id.employmentCheckbox)
    val guaranteeCheckbox: RadioGroup = find(R.id.guaranteeCheckbox)

    val editTextPhone: EditText = find(R.id.editTextPhone)
    val addressInfoButton: View = find(R.id.addressInfoButton)
    val addressSection: View = find(R.id.addressSection)
    val addressOptional: View = find(R.id.addressOptional)
    val editTextAddress: EditText = find(R.id.editTextAddress)
    val workInfoButton: View = find(R.id.workInfoButton)
    val employmentSection: View = find(R.id.employmentSection)
    val workSection: View = find(R.id.workSection)
    val editTextWork: EditText = find(R.id.editTextWork)
    val incomeInfoButton: View = find(R.id.incomeInfoButton)
    val incomeSection: View = find(R.id.incomeSection)
    val editTextIncomeAmount: EditText = find(R.id.editTextIncomeAmount)
    val guaranteeSection: View = find(R.id.guaranteeSection)

    val contactInfoButton: View = find(R.id.contactInfoButton)
    val contact1Section: View = find(R.id.contact1Section)
    val editTextContact1: EditText = find(R.id.editTextContact1)
    val editTextContact1Phone: EditText = find(R.id.editTextContact1Phone)
    val pickContactButton: View = find(R.id.pickContactButton)
    val spinnerContact1Relation: AutoCompleteTextView = find(R.id.spinnerContact1Relation)
    val contactButton1: View = find(R.id.contactButton1)
    val contact2Section: View = find(R.id.contact2Section)
    val editTextContact2: EditText = find(R.id.editTextContact2)
    val editTextContact2Phone: EditText = find(R.id.editTextContact2Phone)
    val spinnerContact2Relation: AutoCompleteTextView = find(R.id.spinnerContact2Relation)

    val errorText: View = find(R.id.errorText)
    val progressBar: View = find(R.id.progressBar)
    val submitButton: View = find(R.id.submitButton)

    // The same views under the names the form's listeners and result callbacks use.
    val autoCompleteTextView: AutoCompleteTextView get() = spinnerDegree
    /**
     * These getters return the same view objects as the fields above, not copies. For example,
     * cardDataContainer and secondNameInput are both editTextContact2, so a change made through
     * one name is seen through the other.
     */
    val endDateTextInputLayout: View get() = editTextIncomeAmount
    val cardDataContainer: View get() = editTextContact2
    val addressInput: EditText get() = editTextAddress
    val secondNameInput: EditText get() = editTextContact2
    val phoneInput: EditText get() = editTextContact1Phone
    val additionalPhoneInput: EditText get() = editTextContact2Phone

    /**
     * Holds one binding per key. Each setter below uses its own key from 0 to 11, so binding a new
     * flag for one part does not touch the others.
     */
    private val flags = FlagBindings()

    private fun bindFlag(key: Int, flag: ObservableBoolean?, apply: (Boolean) -> Unit) = flags.bind(key, flag, apply)

    private fun View.shown(visible: Boolean) {
        // GONE rather than INVISIBLE, so hidden sections take no room and the sections below them
        // move up.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Enabling and clickability are separate properties of submitButton. This flag and the
     * isSubmitting flag each change only their own, so neither overwrites the other.
     */
    fun setIsSubmitEnabled(flag: ObservableBoolean?) = bindFlag(0, flag) { submitButton.isEnabled = it }
    fun setIsIncomeVisible(flag: ObservableBoolean?) = bindFlag(1, flag) { incomeSection.shown(it) }
    fun setIsEmploymentVisible(flag: ObservableBoolean?) = bindFlag(2, flag) { employmentSection.shown(it) }
    fun setIsContact1Visible(flag: ObservableBoolean?) = bindFlag(3, flag) { contact1Section.shown(it) }
    fun setIsContact2Visible(flag: ObservableBoolean?) = bindFlag(4, flag) { contact2Section.shown(it) }
    fun setIsAddressVisible(flag: ObservableBoolean?) = bindFlag(5, flag) { addressSection.shown(it) }
    fun setIsWorkVisible(flag: ObservableBoolean?) = bindFlag(6, flag) { workSection.shown(it) }
    fun setIsGuaranteeVisible(flag: ObservableBoolean?) = bindFlag(7, flag) { guaranteeSection.shown(it) }
    /**
     * Shows or hides the address section's optional view.
     */
    fun setIsAddressOptional(flag: ObservableBoolean?) = bindFlag(8, flag) { addressOptional.shown(it) }

    /** The form (after the verification step) is shown while it is enabled. */
    fun setIsFormEnabled(flag: ObservableBoolean?) = bindFlag(9, flag) {
        // The form and the verification card always get opposite values, so exactly one of them is
        // visible.
        formContainer.shown(it)
        infoCard.shown(!it)
    }

    fun setIsError(flag: ObservableBoolean?) = bindFlag(10, flag) { errorText.shown(it) }

    /** While the application is sent the progress shows and the button can't be pressed again. */
    fun setIsSubmitting(flag: ObservableBoolean?) = bindFlag(11, flag) {
        progressBar.shown(it)
        // Only clickability is turned off here, so the button keeps whatever enabled look key 0
        // gave it while presses are ignored.
        submitButton.isClickable = !it
    }

    companion object {
        /**
         * The private constructor makes this the only way to create the binding. The view must
         * already be inflated from the form's layout.
         */
        fun bind(view: View) = CreditMicrodebtFormBinding(view)
    }
}
