package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import uz.anormobile.retail.R

/**
 * Written from RemoteIdentificationFragment's calls: its binding, its handlers and the shrunk
 * library names it uses.
 */

/** Binding of fragment_remote_identification: the views the screen looks up. */
class RemoteIdentificationBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)!!
    val btnDetailedInfo: TextView = rootView.findViewById(R.id.btnDetailedInfo)!!
    val buttonContinue: Button = rootView.findViewById(R.id.buttonContinue)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): RemoteIdentificationBinding = RemoteIdentificationBinding(view)
    }
}

/** The view model's result text (a refused request) is shown to the user. */
class RemoteIdentificationResultHandler(private val fragment: RemoteIdentificationFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.renderFailError(value as String?)
}

/** The screen's collecting block: [setUpObservers] while the view lives. */
@Suppress("UNUSED_PARAMETER")
fun RemoteIdentificationStateCollector(
    fragment: RemoteIdentificationFragment,
    continuation: Any?,
): suspend CoroutineScope.() -> Unit = { fragment.setUpObservers() }

/** `scope.launch(...)` in the defaults-mask form. */
typealias CoroutineLaunchers = CoroutineLaunch

/** The owner's `lifecycleScope`. */
fun LifecycleScopes.get(owner: LifecycleOwner): CoroutineScope = scopeOf(owner)
