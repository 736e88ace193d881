/*
 * Produces a dispose callback that ties a compose view's cleanup to its lifecycle. An attached
 * view is bound at once to its view-tree lifecycle owner through disposeOnDestroy. A detached view
 * waits for attachment through a listener that runs once. A shared mutable reference holds the
 * current dispose action.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner

fun interface ViewDisposalFactory {
    fun disposeWhenDetached(view: ComposeView2): () -> Unit

    object DefaultViewDisposalFactory : ViewDisposalFactory {
        override fun disposeWhenDetached(view: ComposeView2): () -> Unit =
            if (view.isAttachedToWindow) {
                // Throws when the attached view has no lifecycle owner.
                view.findViewTreeLifecycleOwner()?.lifecycle?.let { disposeOnDestroy(view, it) }
                    ?: SdkUtils.throwIllegalStateNotNull("View tree for $view has no ViewTreeLifecycleOwner")
            } else {
                val handle = MutableRef<() -> Unit>()
                val listener = AttachStateListener(view, handle)
                view.addOnAttachStateChangeListener(listener)
                // Until the view attaches, disposing only unregisters the listener.
                handle.value = RemoveDetachListenerAction(view, listener)
                // Reads the reference when invoked, so it follows the swap made on attachment.
                DisposeHandleAction(handle)
            }

        private class RemoveDetachListenerAction(
            private val view: ComposeView2,
            private val listener: AttachStateListener
        ) : () -> Unit {
            override fun invoke() {
                view.removeOnAttachStateChangeListener(listener)
            }
        }

        private class DisposeHandleAction(
            private val handle: MutableRef<() -> Unit>
        ) : () -> Unit {
            override fun invoke() {
                handle.value()
            }
        }

        private class AttachStateListener(
            private val composeView: ComposeView2,
            private val handle: MutableRef<() -> Unit>
        ) : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val lifecycle = composeView.findViewTreeLifecycleOwner()?.lifecycle
                    ?: SdkUtils.throwIllegalStateNotNull(
                        "View tree for $composeView has no ViewTreeLifecycleOwner"
                    )
                // Replaces the pending action with the lifecycle-bound one, then unregisters
                // itself so the binding happens once.
                handle.value = disposeOnDestroy(composeView, lifecycle)
                composeView.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        }
    }
}
