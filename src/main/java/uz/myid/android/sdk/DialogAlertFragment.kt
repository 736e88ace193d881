/*
 * Shows a no-title dialog whose heading, subtitle and single button label come from its arguments
 * bundle; tapping the button tells the parent fragment through AlertDismissListener and then
 * dismisses. The listener is bound in onAttach and cleared in onDetach, so it only refers to the
 * parent while the fragment is attached.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import uz.myid.android.sdk.binding.viewBinding
import uz.anormobile.retail.R
import uz.gallenex.retail.databinding.DialogAlertBinding

class DialogAlertFragment : DialogFragment(R.layout.dialog_alert) {

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; its result callback does nothing.
     */
    val resultLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    var listener: AlertDismissListener? = null
    val binding: DialogAlertBinding by viewBinding { fragment: Fragment ->
        DialogAlertBinding.bind(fragment.requireView())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked; if it does not implement the interface, the
        // listener stays null and the button just dismisses.
        listener = parentFragment as? AlertDismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogCustomTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if no arguments were set; assigning title creates the bundle when it is missing.
        val args = requireArguments()
        val title: String? = args.getString("dialog.alert.title")
        val subtitle: String? = args.getString("dialog.alert.subtitle")
        val buttonText: String? = args.getString("dialog.alert.button")

        binding.vError.text = title
        // A null or empty string hides the view, so an absent key collapses it.
        binding.vError.visibility = if (title?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.vSubtitle.text = subtitle
        binding.vSubtitle.visibility = if (!subtitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.btnSave.text = buttonText
        binding.btnSave.setOnClickListener {
            listener?.onAlertDismissed()
            dismiss()
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    interface AlertDismissListener {
        fun onAlertDismissed()
    }

    /** The title shown, kept in the arguments under the key the view reads; set it before showing. */
    var title: String?
        get() = arguments?.getString("dialog.alert.title")
        set(value) {
            arguments = (arguments ?: Bundle()).apply { putString("dialog.alert.title", value) }
        }

    companion object {
        const val TAG = "DialogAlertFragment"
    }
}
