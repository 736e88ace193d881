/*
 * Shows a full-screen result dialog for a success, an under-review result or an error, and tracks
 * each display in analytics. The secondary constructor packs the message and flags into arguments,
 * which the framework restores on recreation. onViewCreated reads them to pick the title, image,
 * details and button handler, and onResume sends an installment or microloan event. The parent
 * fragment becomes the listener on attach and is dropped on detach.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import uz.gallenex.retail.databinding.DialogResultBinding
import uz.anormobile.retail.R

class ResultDialogFragment() : DialogFragment(R.layout.dialog_result) {
    private val binding by viewBinding(DialogResultBinding::bind)
    var listener: ResultDialogListener? = null

    interface ResultDialogListener {
        fun onResultDismissed()

        /** The dialog's close button: the parent hears that the dialog went away. */
        fun onClose() = onResultDismissed()
    }

    private val analytics: AnalyticsManager
        get() = AppContainer.getContainer().analytics()

    constructor(
        message: String,
        flow: String? = null,
        screen: String? = null,
        screenFrom: String? = null,
        resultType: String? = null,
        isSuccess: Boolean = true,
    ) : this() {
        arguments = Bundle().apply {
            putBoolean(ARG_IS_SUCCESS, isSuccess)
            putString(ARG_MESSAGE, message)
            putString(ARG_FLOW, flow)
            putString(ARG_SCREEN, screen)
            putString(ARG_SCREEN_FROM, screenFrom)
            putString(ARG_RESULT_TYPE, resultType)
        }
    }

    companion object {
        private const val TAG = "ResultDialog"
        private const val ARG_IS_SUCCESS = "dialog.credit.isSuccess"
        private const val ARG_MESSAGE = "dialog.credit.message"
        private const val ARG_FLOW = "flow"
        private const val ARG_SCREEN = "screen"
        private const val ARG_SCREEN_FROM = "screen_from"
        private const val ARG_RESULT_TYPE = "dialog.credit.result.type"

        fun analytics(): AnalyticsManager = AppContainer.getContainer().analytics()
    }

    /** Shows the dialog unless one is already attached. */
    fun showOnce(fragmentManager: FragmentManager) = show(fragmentManager)

    /** The same, as the credit add-card handler names it. */
    fun showDialog(fragmentManager: FragmentManager) = show(fragmentManager)

    fun show(fragmentManager: FragmentManager) {
        // Checks the shared tag, so repeated calls through show, showOnce or showDialog add at
        // most one dialog.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            show(fragmentManager, TAG)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no parent fragment the listener is null; a parent that does not implement
        // ResultDialogListener makes the cast throw ClassCastException.
        listener = parentFragment as ResultDialogListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog2)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flow = arguments?.getString(ARG_FLOW) ?: ""
        val screen = arguments?.getString(ARG_SCREEN).orEmpty()

        with(binding) {
            // requireArguments throws if the dialog was created through the empty constructor
            // alone.
            val isSuccess = requireArguments().getBoolean(ARG_IS_SUCCESS)
            val message = requireArguments().getString(ARG_MESSAGE)
            val resultType = arguments?.getString(ARG_RESULT_TYPE)

            // A success with any result type shows the review state and ignores the message; for
            // example, isSuccess true with resultType "x" gives the considered title and empty
            // details.
            if (isSuccess && resultType != null) {
                tvTitle.text = getString(R.string.title_considered)
                tvDetails.text = ""
                imSuccess.setImageResource(R.drawable.ic_credit_review)
                matBtn.text = getString(R.string.navigate_to_main)
                matBtn.setOnClickListener(MultiActionClickListener(screen, this@ResultDialogFragment, flow))
            } else if (isSuccess) {
                tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.green))
                tvDetails.text = message
                matBtn.setOnClickListener(SwitchClickListener3(screen, this@ResultDialogFragment, flow))
            } else {
                tvTitle.text = getString(R.string.error)
                tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                tvDetails.text = message
                imSuccess.setImageResource(R.drawable.cross_fail)
                matBtn.text = getString(R.string.navigate_to_main)
                matBtn.setOnClickListener(ClickRouter2(this@ResultDialogFragment, 18))
            }
        }
    }

    override fun onResume() {
        super.onResume()
       val flow = arguments?.getString(ARG_FLOW).orEmpty()
        val screenFrom = arguments?.getString(ARG_SCREEN_FROM).orEmpty()
        val screen = arguments?.getString(ARG_SCREEN).orEmpty()
        // Tracking runs on every resume, so returning to the dialog records the event again; only
        // screen INSTALLMENT sends the installment event, and any other or missing screen sends
        // the microloan one.
        if (screen == "INSTALLMENT")
        {
            analytics.track(InstallmentStatusScreen(screenFrom))
        }
        else {
            analytics.track(MicroloanAddCardSuccess(flow, screenFrom))
        }
    }
}
