/*
 * A bottom-sheet dialog fragment base that applies a theme overlay to its context and inflater,
 * makes the dialog dismiss with an animation, and offers helpers for lifecycle-bound flow
 * collection, typed behavior lookup and single-parcelable arguments. getContext wraps the host
 * context in a new theme-overlay wrapper on each call. onGetLayoutInflater clones the inflater
 * into that wrapped context, so views inflated for the sheet use the overlay. setArguments is
 * final and only passes the bundle up, so subclasses cannot change how arguments are stored.
 */
package uz.myid.android.sdk

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import uz.gallenex.uikit.bottomsheet.BottomSheetBehavior
import uz.anormobile.retail.R

open class BaseBottomSheetFragment : BottomSheetDialogFragment {
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    init {
        // The insets controller is set up lazily and its holder is not kept.
        lazy(LazyThreadSafetyMode.NONE, ::createWindowInsetsControllerCompat)
    }

    /**
     * Needs the fragment attached with its view created, since requireActivity and requireView
     * throw otherwise.
     */
    private fun createWindowInsetsControllerCompat(): WindowInsetsControllerCompat {
        return WindowInsetsControllerCompat(requireActivity().window, requireView())
    }

    /**
     * Launches in the owner's lifecycleScope, but collection follows this fragment's lifecycle. It
     * runs while the fragment is at least STARTED, is cancelled when the fragment drops below that
     * state, and starts over from the beginning on the next start.
     */
    fun <T> Flow<T>.bindTo(owner: LifecycleOwner, consumer: suspend (T) -> Unit) {
        owner.lifecycleScope.launch {
            this@BaseBottomSheetFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@bindTo.collect { consumer(it) }
            }
        }
    }

    /**
     * Returns null when there is no dialog yet, when the dialog is not a BottomSheetDialog, or
     * when its behavior is not this BottomSheetBehavior type. The FrameLayout type argument is not
     * checked.
     */
    fun getBottomSheetBehavior(): BottomSheetBehavior<FrameLayout>? {
        return (getDialog() as? BottomSheetDialog)?.behavior as? BottomSheetBehavior<FrameLayout>
    }

    /**
     * The key is the value's runtime class name, so a reader must look it up with that same name.
     * A null value sets null arguments rather than an empty bundle.
     */
    fun setParcelableArgument(value: Parcelable?) {
        val bundle: Bundle? = if (value != null) {
            Bundle().apply { putParcelable(value.javaClass.name, value) }
        } else null
        super.setArguments(bundle)
    }

    override fun getContext(): Context? {
        return ContextThemeWrapper(super.getContext(), R.style.Theme_Overlay)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With this set, dismissing the dialog runs the sheet's hide animation before the dialog
        // closes.
        dialog.dismissWithAnimation = true
        return dialog
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // requireContext goes through the overridden getContext, so the clone inflates with the
        // theme-overlay wrapper.
        val contextInflater: LayoutInflater = inflater.cloneInContext(requireContext())
        return contextInflater
    }

    final override fun setArguments(value: Bundle?) {
        super.setArguments(value)
    }
}
