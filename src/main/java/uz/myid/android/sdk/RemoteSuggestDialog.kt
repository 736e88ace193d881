/*
 * A dialog that suggests remote identification. Its action integer travels in the arguments
 * bundle, so it survives recreation. onViewCreated reads the action and, for 101, swaps in the
 * no-commission texts. The main button asks the host activity to start identification and then
 * dismisses the dialog. showSuggest checks the fragment tag first so that a second copy is not
 * shown.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import uz.gallenex.retail.ui.identification.RemoteIdentificationEntryFlow
import uz.gallenex.retail.ui.identification.RemoteIdentificationFeatureParams
import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

class RemoteSuggestDialog() : DialogFragment(R.layout.dialog_remote_suggest) {

    /**
     * BindingFactory builds the binding from requireView, so the binding can only be used once the
     * view exists.
     */
    private val binding by BindingDelegates.fragmentBinding(this, BindingFactory(1))

    /**
     * The passed action is stored in the arguments and read by onViewCreated to pick the texts.
     */
    constructor(action: Int) : this() {
        // Arguments carry the passed action.
        arguments = bundleOf(Pair("action", action))
    }

    fun showSuggest(fm: FragmentManager) {
        // If a fragment with this tag is already in the manager, the method returns without
        // showing, so repeated calls keep a single dialog.
        fm.findFragmentByTag("uz.gallenex.retail.suggest")?.let { return }
        show(fm, "uz.gallenex.retail.suggest")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the dialog has no title bar
        // and uses the custom theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogCustomTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the no-arg constructor was used without arguments. A missing
        // action key reads as 0.
        val action = requireArguments().getInt("action")

        // Any action other than 101 keeps the texts from the layout.
        if (action == 101) {
            binding.textViewTitle.setText(getString(R.string.transfers_without_commission))
            binding.textViewDetails.setText(getString(R.string.open_virtual_tria_and_get_no_comm))
            binding.rvBtn.setText(R.string.open_virtual_card)
        }

        binding.rvBtn.setOnClickListener { startIdentification() }

        binding.linearCancel.setOnClickListener { dismiss() }
    }

    /** The main button starts the remote identification in the host activity and closes the dialog. */
    private fun startIdentification() {
        (requireActivity() as? IdentityHost)?.launchIdentification(
            RemoteIdentificationFeatureParams(RemoteIdentificationEntryFlow.Undefined)
        )
        // If the activity is not an IdentityHost, nothing is launched, but the dialog is still
        // dismissed.
        dismiss()
    }

    /**
     * Looks up the views in a fixed order, and id always holds the view currently being checked.
     * The error therefore names the first missing view; for example, if rvBtn is absent, the
     * message gives the resource name of R.id.rvBtn.
     */
    class BindingFactory(arity: Int) : Function1<Fragment, DialogRemoteSuggestBinding> {

        override fun invoke(fragment: Fragment): DialogRemoteSuggestBinding {
            val view = fragment.requireView()
            var id = R.id.imageViewSuccess
            // imageViewSuccess must be present, but it is not kept in the binding.
            if (ViewFinder.findChildViewById<ImageView>(R.id.imageViewSuccess, view) != null) {
                id = R.id.linearCancel
                val linearCancel = ViewFinder.findChildViewById<Button>(R.id.linearCancel, view)
                if (linearCancel != null) {
                    id = R.id.rvBtn
                    val rvBtn = ViewFinder.findChildViewById<Button>(R.id.rvBtn, view)
                    if (rvBtn != null) {
                        id = R.id.textViewDetails
                        val textViewDetails = ViewFinder.findChildViewById<AnorTextView>(R.id.textViewDetails, view)
                        if (textViewDetails != null) {
                            id = R.id.textViewTitle
                            val textViewTitle = ViewFinder.findChildViewById<AnorTextView>(R.id.textViewTitle, view)
                            if (textViewTitle != null) {
                                // The root view is cast to ConstraintLayout, so a layout with any
                                // other root type throws ClassCastException.
                                return DialogRemoteSuggestBinding(
                                    view as ConstraintLayout,
                                    linearCancel,
                                    rvBtn,
                                    textViewDetails,
                                    textViewTitle
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
