/*
 * Yes/no dialog that shows a message taken from its arguments and passes button clicks to its
 * parent fragment through Listener. The parent is picked up in onAttach and cleared in onDetach,
 * so clicks only reach it while the dialog is attached. The view binding is built lazily from the
 * inflated layout, and a missing child view fails with its resource name. Each time the view is
 * created, two analytics events are logged using the flow and screen_from arguments.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import uz.gallenex.retail.ui.credit.CreditsViewModel
import uz.anormobile.retail.R

class CreditYesNoDialogFragment : DialogFragment(R.layout.dialog_credit_yes_no) {

    interface Listener {
        fun onYesClick()
        fun onNoClick()
    }

    private var listener: Listener? = null

    /**
     * Each required child is looked up in a fixed order: imSuccess, linButtons, matBtnNo,
     * matBtnYes, tvDetails. missingId is set before each lookup, so it names the first absent
     * view. For example, if matBtnYes is absent, the error reports matBtnYes. imSuccess and
     * linButtons are only checked for presence; the binding holds the root and the other three.
     */
    private val binding: DialogCreditYesNoBinding by ViewBindingDelegates.viewBinding(this) { fragment: Fragment ->
        val view = fragment.requireView()
        var missingId = R.id.imSuccess
        if ((ViewFinder.findChildViewById(R.id.imSuccess, view) as AppCompatImageView?) != null) {
            missingId = R.id.linButtons
            if ((ViewFinder.findChildViewById(R.id.linButtons, view) as LinearLayout?) != null) {
                missingId = R.id.matBtnNo
                val matBtnNo = ViewFinder.findChildViewById(R.id.matBtnNo, view) as MaterialButton?
                if (matBtnNo != null) {
                    missingId = R.id.matBtnYes
                    val matBtnYes = ViewFinder.findChildViewById(R.id.matBtnYes, view) as MaterialButton?
                    if (matBtnYes != null) {
                        missingId = R.id.tvDetails
                        val tvDetails = ViewFinder.findChildViewById(R.id.tvDetails, view) as AppCompatTextView?
                        if (tvDetails != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type throws ClassCastException here.
                            return@viewBinding DialogCreditYesNoBinding(
                                view as ConstraintLayout,
                                matBtnNo,
                                matBtnYes,
                                tvDetails
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private val viewModel by viewModels<CreditsViewModel>(
        ownerProducer = { requireActivity() }
    )


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If there is no parent fragment, the result is null and both buttons do nothing. If the
        // parent does not implement Listener, the cast throws ClassCastException.
        listener = parentFragment as Listener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogCustomTheme)
    }

    override fun onDetach() {
        // The listener is cleared before super.onDetach so a late click cannot reach a parent that
        // is being detached.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing flow or screen_from arguments become empty strings in the logged events instead
        // of null.
        val from = arguments?.getString("flow").orEmpty()
        val screenFrom = arguments?.getString("screen_from").orEmpty()

        with(binding) {
            // requireArguments throws if there is no arguments bundle at all. If only the message
            // key is missing, the text from the layout stays.
            requireArguments().getString("dialog.credit.message")
                ?.let { text ->
                    tvDetails.text = text
                }

            matBtnNo.setOnClickListener {
                listener?.onNoClick()
            }
            matBtnYes.setOnClickListener {
                listener?.onYesClick()
            }

        }
        // Both events are logged on every view creation, so recreating the view logs them again.
        service.logEvent(CreditDialogShownEvent(from, screenFrom))
        service.logEvent(MicroloanAddCardAdditionalScreen(from, screenFrom))
    }

    companion object {
        /**
         * The analytics manager is looked up from the app container on every access rather than
         * stored.
         */
        val service: AnalyticsManager
            get() = AppContainer.instance.component().analyticsManager
    }
}
