package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A dialog screen whose view is the composable [Content]. Opened in a container by the flow's
 * navigator, it shows as a plain screen and its content draws its own sheet; dismiss removes it.
 */
abstract class BaseDiFragment : BaseDialogFragment() {

    @Composable
    open fun Content() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { this@BaseDiFragment.Content() } }

    /** Collects [flow] with [consumer] while [owner] is at least started. */
    fun <T> bindTo(flow: Flow<T>, owner: LifecycleOwner, consumer: suspend (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect(consumer) }
        }
    }
}
