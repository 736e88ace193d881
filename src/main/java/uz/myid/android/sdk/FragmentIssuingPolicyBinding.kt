/*
 * Binds the OSAGO issuing form. Most form fields are held flat, and small holder classes group
 * blocks that need their container together with an inner control: the card header with its close
 * button, the vehicle summary texts, and the applicant error with its retry button. Two Part
 * holders cover the applicant loading block and the whole-form loading view, differing only by id.
 * bind resolves every view once from the root, and inflate creates the layout first.
 * layoutErrorLoadApplicant returns the same ErrorPart instance as applicantError.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_issuing_policy: the OSAGO issuing form. */
class FragmentIssuingPolicyBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val cardInfoLayout: CardInfo,
    val vehicleInfo: VehicleInfo,
    val previewContainer: LinearLayout,
    val theOwnerContent: LinearLayout,
    val ownerPassportInput: EditText,
    val ownerPassportSerialAndNumber: AppCompatEditText,
    val ownerBirthdateText: AppCompatTextView,
    val ownerPhoneInput: AppCompatEditText,
    val ownerIsTheApplicantSwitchCompatLayout: LinearLayout,
    val applicantIsOwnerCheckBox: AppCompatCheckBox,
    val applicantForm: LinearLayout,
    val applicantContent: LinearLayout,
    val applicantPassportText: AppCompatEditText,
    val passportSerialAndNumber: AppCompatEditText,
    val applicantBirthdateText: AppCompatTextView,
    val fullNameContent: LinearLayout,
    val fullNameText: TextView,
    val applicantLoading: Part,
    val applicantError: ErrorPart,
    val phoneField: EditText,
    val effectiveDateText: TextView,
    val policyStartDate: TextView,
    val expiredDateText: TextView,
    val radioGroup: RadioGroup,
    val isOwnerAlsoDriverSwitchContent: LinearLayout,
    val isOwnerAlsoDriverSwitch: SwitchCompat,
    val youCanAddUpTo5DriversAttention: LinearLayout,
    val attentionText: TextView,
    val driverListView: RecyclerView,
    val addDriverBts: LinearLayout,
    val addDriverText: TextView,
    val addDriverButtonTextView: TextView,
    val termAndConditionContent: LinearLayout,
    val termAndConditionContentCheckBox: AppCompatCheckBox,
    val agreeWithTermCheckBox: AppCompatCheckBox,
    val offerText: TextView,
    val submit: Button,
    val loadingView: Part,
) : ViewBinding {
    // Returns the view bind received; the holders' roots are separate views found under it.
    override fun getRoot(): View = rootView

    /** The applicant lookup's error block, as the screen names it too. */
    val layoutErrorLoadApplicant: ErrorPart
        get() = applicantError

    /** A block of the form that is only shown or hidden. */
    class Part(val root: View)

    /** The applicant lookup's error block with its retry button. */
    class ErrorPart(val root: View, val repeatLoad: Button)

    /** The checked vehicle's plate and technical passport. */
    class VehicleInfo(val root: View, val govNumberText: TextView, val licenseText: TextView)

    /** The card header with its close button. */
    class CardInfo(val root: View, val closeButton: ImageView)

    companion object {
        /**
         * With attach true, LayoutInflater returns parent instead of the inflated form, so getRoot
         * then yields parent and bind searches parent's whole tree. With attach false, parent only
         * supplies layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentIssuingPolicyBinding =
            bind(inflater.inflate(R.layout.fragment_issuing_policy, parent, attach))

        /**
         * Arguments are positional and typed by inference from the constructor, so their order
         * must match it exactly; two swapped fields of the same widget type still compile and bind
         * the wrong views. The holders are built inline from root-wide lookups, so closeButton,
         * govNumberText, licenseText and repeatLoad are found anywhere under view, not only inside
         * their containers. Their ids therefore have to be unique in the layout. Any missing id
         * throws NullPointerException, and a view of the wrong class throws ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = FragmentIssuingPolicyBinding(
            view,
            view.findViewById(R.id.toolbar)!!,
            CardInfo(view.findViewById(R.id.cardInfoLayout)!!, view.findViewById(R.id.closeButton)!!),
            VehicleInfo(view.findViewById(R.id.vehicleInfo)!!, view.findViewById(R.id.govNumberText)!!, view.findViewById(R.id.licenseText)!!),
            view.findViewById(R.id.previewContainer)!!,
            view.findViewById(R.id.theOwnerContent)!!,
            view.findViewById(R.id.ownerPassportInput)!!,
            view.findViewById(R.id.ownerPassportSerialAndNumber)!!,
            view.findViewById(R.id.ownerBirthdateText)!!,
            view.findViewById(R.id.ownerPhoneInput)!!,
            view.findViewById(R.id.ownerIsTheApplicantSwitchCompatLayout)!!,
            view.findViewById(R.id.applicantIsOwnerCheckBox)!!,
            view.findViewById(R.id.applicantForm)!!,
            view.findViewById(R.id.applicantContent)!!,
            view.findViewById(R.id.applicantPassportText)!!,
            view.findViewById(R.id.passportSerialAndNumber)!!,
            view.findViewById(R.id.applicantBirthdateText)!!,
            view.findViewById(R.id.fullNameContent)!!,
            view.findViewById(R.id.fullNameText)!!,
            Part(view.findViewById(R.id.applicantLoading)!!),
            ErrorPart(view.findViewById(R.id.applicantError)!!, view.findViewById(R.id.repeatLoad)!!),
            view.findViewById(R.id.phoneField)!!,
            view.findViewById(R.id.effectiveDateText)!!,
            view.findViewById(R.id.policyStartDate)!!,
            view.findViewById(R.id.expiredDateText)!!,
            view.findViewById(R.id.radioGroup)!!,
            view.findViewById(R.id.isOwnerAlsoDriverSwitchContent)!!,
            view.findViewById(R.id.isOwnerAlsoDriverSwitch)!!,
            view.findViewById(R.id.youCanAddUpTo5DriversAttention)!!,
            view.findViewById(R.id.attentionText)!!,
            view.findViewById(R.id.driverListView)!!,
            view.findViewById(R.id.addDriverBts)!!,
            view.findViewById(R.id.addDriverText)!!,
            view.findViewById(R.id.addDriverButtonTextView)!!,
            view.findViewById(R.id.termAndConditionContent)!!,
            view.findViewById(R.id.termAndConditionContentCheckBox)!!,
            view.findViewById(R.id.agreeWithTermCheckBox)!!,
            view.findViewById(R.id.offerText)!!,
            view.findViewById(R.id.submit)!!,
            Part(view.findViewById(R.id.loadingView)!!),
        )
    }
}
