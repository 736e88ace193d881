/*
 * Shows a failure message for a contact transfer, with two actions. When the view is created, it
 * logs a ContactErrorItem analytics event and fills the message from the arguments. It then wires
 * the buttons: one posts a fragment result under KEY_ACTIVATE_MAIN_TAB, and the other returns to
 * the previous screen.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import uz.anormobile.retail.R
import uz.myid.android.sdk.binding.viewBinding

class TransferContactFailureFragment  : BaseFragment(R.layout.fragment_transfer_contact_failure) {
    var presenter: ContactAdapter? = null

    val binding by viewBinding(TransferContactFailureBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments are allowed: a missing flow or screen_from becomes an empty string in
        // the event, and a missing message sets the text to null.
        val flow = arguments?.getString("flow")
        val screenFrom = arguments?.getString("screen_from")
        AppContainer.Companion.let {

            it.component().analytics().dispatch(
                ContactErrorItem(
                    flow.orEmpty(), screenFrom.orEmpty()
                )
            )
        }

        binding.messageText.text = arguments?.getString("TransferContactFailure.message")

        // The result carries an empty Bundle, so listeners receive only the key.
        binding.actionToHome.setOnClickListener { setFragmentResult("KEY_ACTIVATE_MAIN_TAB", Bundle().also {  } ) }
        // popBackStackImmediate pops synchronously, so this screen is removed before the click
        // handler returns, provided it is on the back stack.
        binding.actionRepeat.setOnClickListener { parentFragmentManager.popBackStackImmediate() }
    }

    /**
     * Builds the binding from the fragment's view, so it can only run after the view exists. Each
     * missing view throws a NullPointerException that names its resource, and the root must be a
     * LinearLayoutCompat.
     */
    private class TransferContactFailureBindingFactory : (Fragment) -> FragmentTransferContactFailureBinding {
        override fun invoke(fragment: Fragment): FragmentTransferContactFailureBinding {
            val rootView = fragment.requireView()
            var i = R.id.action_repeat
            val actionRepeat: Button =
                (ViewBindingHelper.findChildViewById(R.id.action_repeat, rootView) as Button?) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(i))
                )
            i = R.id.action_to_home
            val actionToHome: Button =
                (ViewBindingHelper.findChildViewById(R.id.action_to_home, rootView) as Button?) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(i))
                )
            i = R.id.message_text
            val messageText: AppCompatTextView =
                (ViewBindingHelper.findChildViewById(R.id.message_text, rootView) as AppCompatTextView?) ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(i))
                )
            return FragmentTransferContactFailureBinding(
                rootView as LinearLayoutCompat,
                actionRepeat,
                actionToHome,
                messageText
            )
        }
    }
}
