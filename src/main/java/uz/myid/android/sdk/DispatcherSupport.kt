package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Library calls that the merged click dispatchers name through outlined helpers.

/** Permission checks: `checkSelfPermission(context, permission)` of AndroidX core. */
typealias ContextPermissions = ContextCompat
typealias Permissions = ContextCompat

/** Thrown when a `when` over a closed set of kinds meets a kind it does not know. */
class NoMatchingBranchException(branch: Int) : RuntimeException("No branch matched: $branch")

object FormatHelper {
    /** [format] applied to the first [count] of [args] in [locale]; [label] names the call. */
    fun formatArgs(args: Array<Any?>, count: Int, locale: Locale, format: String, label: String): String =
        String.format(locale, format, *args.copyOf(count))
}

object ClickHelper {
    fun setOnClick(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)

    fun setOnClick(view: View, listener: (View) -> Unit) = view.setOnClickListener(listener)
}

object ViewExtensions {
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}

object StringHelpers {
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}

object Bundles {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}

object FragmentResults {
    /** Hands [result] to the listener registered for [requestKey] on [fragment]'s parent manager. */
    fun setResult(result: Bundle, fragment: Fragment, requestKey: String) = fragment.setFragmentResult(requestKey, result)
}

/** Opens screens in a fragment manager; InstallmentFlowFragment also builds one for its child screens. */
class FragmentNavigator private constructor() {
    companion object {
        fun open(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean, animate: Boolean) =
            openFragment(fragmentManager, fragment, addToBackStack, animate)

        fun openFragment(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean, animate: Boolean) =
            uz.myid.android.sdk.openFragment(fragmentManager, fragment, addToBackStack, animate)
    }
}

/** The same opener under the name that other screens' results call it by. */
typealias FragmentNavigation = FragmentNavigator

/** `scope.launch(context, start, block)`; a null context or start takes the default. */
object CoroutineLaunch {
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

fun CoroutineLauncher.launch(
    scope: CoroutineScope,
    context: CoroutineContext?,
    start: CoroutineStart?,
    block: suspend CoroutineScope.() -> Unit,
    defaults: Int,
): Job = CoroutineLaunch.launch(scope, context, start, block, defaults)

object LifecycleScopes {
    fun scopeOf(owner: androidx.lifecycle.LifecycleOwner): CoroutineScope = owner.lifecycleScope
}

/** The arguments bundle of [pairs], under the name the dispatchers and navigation tasks call. */
fun BundleBuilder.bundleOf(vararg pairs: Pair<String, Any?>): Bundle = build(*pairs)
