package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.identification.RemoteIdentificationActivity
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel

/**
 * The activity-level end of the flow: the congratulations screen's FinishFlow (sent through the
 * shared view model's side effects) finishes the identification with the person that screen
 * registered, its hash and PINFL.
 */
fun RemoteIdentificationActivity.finishOnFlowEnd(viewModel: RemoteIdentificationViewModel, callbacks: PhotoResultCallbacks) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.sideEffects.collect { event ->
                if (event !== FinishFlow) return@collect
                val args = supportFragmentManager.findFragmentById(R.id.main_container)?.arguments ?: return@collect
                callbacks.onIdentified(args.getString("dialog.alert.hash").orEmpty(), args.getString("dialog.alert.pinfl").orEmpty())
            }
        }
    }
}
