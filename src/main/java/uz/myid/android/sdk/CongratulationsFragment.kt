/*
 * Shows the success screen of an identification flow. On creation it injects its dependencies and
 * registers the alert hash and pinfl from its arguments with a view model scoped to the activity,
 * so other screens in that activity share it. It reports an after-success view event on every
 * start, and its button sends FinishFlow to that same view model.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel2
import uz.anormobile.retail.R

class CongratulationsFragment : BaseIdentificationFragment(R.layout.fragment_congratulations_ui) {
    private val viewModel by activityViewModels<RemoteIdentificationViewModel2>()
    override fun onBackPressed() {
        // Only checks that the navigator has been set
        navigator
    }
    private val binding by viewBinding(FragmentCongratulationsUiBinding::bind)

    /**
     * Read once on first use. A missing key gives an empty string, and requireArguments throws if
     * the fragment has no arguments bundle.
     */
    private val alertHash by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString("dialog.alert.hash") ?: ""
    }

    private val pinfl by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getString("dialog.alert.pinfl") ?: ""
    }
    lateinit var navigator: CongratulationsNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent().injectInteractor(this)
        // Runs after injection and before any view exists, so the view model holds these values by
        // the time the button can be tapped.
        viewModel.register(alertHash, pinfl)
    }
    override fun onStart() {
        super.onStart()
        // Sent on each start, so returning to this screen reports the event again.
        sendEvent(RemoteIdentificationEventType.AFTER_SUCCESS_VIEW, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            debounceButton.setOnClickListener { viewModel.triggerEvent(FinishFlow) }
        }
    }
}
