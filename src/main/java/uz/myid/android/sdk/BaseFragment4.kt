/*
 * Base fragment that themes what it inflates, gives its root view a fill background and collects
 * flows tied to its own started state. getContext wraps the host context in Theme_Primary, and
 * onGetLayoutInflater clones the inflater into that wrapper, so the fragment's layouts take that
 * theme.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import uz.anormobile.retail.R

open class BaseFragment4 : Fragment {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Built on first read from the activity window and the fragment's view, so read it only once
     * the view exists. NONE skips locking on that first read, and the first value is kept from
     * then on.
     */
    val windowInsetsController by lazy(LazyThreadSafetyMode.NONE) {
        WindowInsetsControllerCompat(requireActivity().window, requireView())
    }

    /**
     * Launched in the owner's scope, so destroying the owner cancels it. Collection stops each
     * time this fragment drops below STARTED and starts over on its next start.
     */
    fun <T> Flow<T>.bindTo(owner: LifecycleOwner, consumer: suspend (value: T) -> Unit) {
        owner.lifecycleScope.launch {
            // Collection follows this fragment's lifecycle, not the owner's.
            this@BaseFragment4.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@bindTo.collect(consumer)
            }
        }
    }

    /** Hands each value of [flow] to [consumer] while this fragment is started; see [bindTo]. */
    fun <T> bindFlow(flow: Flow<T>, owner: LifecycleOwner, consumer: suspend (value: T) -> Unit) {
        flow.bindTo(owner, consumer)
    }

    fun createDismissListener(): ResultLoader<NavResult> = ScreenDismissLoader(this)

    fun setParcelableArgument(arg: Parcelable?) {
        super.setArguments(
            arg?.let {
                Bundle().apply {
                    // The key is the runtime class name, so a subclass instance is stored under
                    // the subclass's name. A null argument clears the arguments instead.
                    putParcelable(it::class.java.name, it)
                }
            },
        )
    }

    override fun getContext(): Context? {
        val theme = R.style.Theme_Primary
        // A new wrapper is made on each call.
        return ContextThemeWrapper(super.getContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Only a layout without its own background gets the resolved fill_bg color. When there is
        // no view, nothing is set.
        if (view?.background == null) {
            view?.background = ColorDrawable(ColorAttrResolver.getColor(R.color.fill_bg, requireActivity()))
        }
        // A clickable root takes the touches, so they do not reach views behind the fragment.
        view?.isClickable = true
        return view
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val themeWrapper = requireContext()
        return inflater.cloneInContext(themeWrapper)
    }

    @DirectArgumentsAccess
    final override fun setArguments(args: Bundle?) {
        super.setArguments(args)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    object Marker : FragmentMarker

    /** The result that tells a screen that one it opened was dismissed. */
    object DefaultInstanceHolder : NavResult

    /** A child screen's confirmed close (the Amirsoy payment's name). */
    object Confirm : NavResult
}
