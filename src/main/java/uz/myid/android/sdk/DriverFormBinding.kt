/*
 * Binds the views of the driver_form layout to typed fields, so the add-driver form's code reaches
 * each input, error text, loader and the add button without looking views up again. inflate
 * inflates the layout and passes the result to bind, which finds every view by its id and hands
 * them to the private constructor in the constructor's parameter order. The loading overlay is
 * wrapped in Part because the form only shows or hides it. Each field is looked up once, when the
 * binding is made.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputLayout
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of driver_form: the add-driver form of the OSAGO issuing screen. */
class DriverFormBinding private constructor(
    private val rootView: View,
    val contentView: LinearLayout,
    val citizenLayout: LinearLayout,
    val citizenTextView: TextView,
    val citizenText: TextView,
    val citizenLoading: ProgressBar,
    val residentInput: TextInputLayout,
    val residentErrorText: TextView,
    val passportSerialInput: TextInputLayout,
    val passportText: AppCompatEditText,
    val alreadyExistDriverText: TextView,
    val birthDateInput: TextInputLayout,
    val birthDateText: AppCompatTextView,
    val pinflInput: TextInputLayout,
    val pinflText: AppCompatEditText,
    val firstNameInput: TextInputLayout,
    val firstName: AppCompatEditText,
    val middleName: AppCompatEditText,
    val lastNameInput: TextInputLayout,
    val lastName: AppCompatEditText,
    val licSerialInput: TextInputLayout,
    val licSerialNumber: AppCompatEditText,
    val licDateInput: TextInputLayout,
    val licDateText: AppCompatTextView,
    val kinshipLayout: LinearLayout,
    val kinshipContent: LinearLayout,
    val kinshipText: TextView,
    val kinshipLoading: ProgressBar,
    val relativeErrorText: TextView,
    val addButton: Button,
    val loadingLayout: Part,
) : ViewBinding {
    /**
     * The root is the view that bind was given, so for inflate it is whatever the inflater
     * returned.
     */
    override fun getRoot(): View = rootView

    /** The form's loading overlay, only shown or hidden. */
    class Part(val root: View)

    companion object {
        /**
         * The attach flag goes straight to the inflater, which attaches the inflated layout to
         * parent when it is true.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DriverFormBinding =
            bind(inflater.inflate(R.layout.driver_form, parent, attach))

        /**
         * Every lookup ends in !!, so a view without one of these ids fails here with a
         * NullPointerException rather than later in the form. The arguments are positional, so a
         * new view must be added at the same place here as in the constructor.
         */
        @JvmStatic
        fun bind(view: View) = DriverFormBinding(
            view,
            view.findViewById(R.id.contentView)!!,
            view.findViewById(R.id.citizenLayout)!!,
            view.findViewById(R.id.citizenTextView)!!,
            view.findViewById(R.id.citizenText)!!,
            view.findViewById(R.id.citizenLoading)!!,
            view.findViewById(R.id.residentInput)!!,
            view.findViewById(R.id.residentErrorText)!!,
            view.findViewById(R.id.passportSerialInput)!!,
            view.findViewById(R.id.passportText)!!,
            view.findViewById(R.id.alreadyExistDriverText)!!,
            view.findViewById(R.id.birthDateInput)!!,
            view.findViewById(R.id.birthDateText)!!,
            view.findViewById(R.id.pinflInput)!!,
            view.findViewById(R.id.pinflText)!!,
            view.findViewById(R.id.firstNameInput)!!,
            view.findViewById(R.id.firstName)!!,
            view.findViewById(R.id.middleName)!!,
            view.findViewById(R.id.lastNameInput)!!,
            view.findViewById(R.id.lastName)!!,
            view.findViewById(R.id.licSerialInput)!!,
            view.findViewById(R.id.licSerialNumber)!!,
            view.findViewById(R.id.licDateInput)!!,
            view.findViewById(R.id.licDateText)!!,
            view.findViewById(R.id.kinshipLayout)!!,
            view.findViewById(R.id.kinshipContent)!!,
            view.findViewById(R.id.kinshipText)!!,
            view.findViewById(R.id.kinshipLoading)!!,
            view.findViewById(R.id.relativeErrorText)!!,
            view.findViewById(R.id.addButton)!!,
            Part(view.findViewById(R.id.loadingLayout)!!),
        )
    }
}

/** The add-driver form's binding under the name that its listeners and holder use. */
typealias FormBinding2 = DriverFormBinding
