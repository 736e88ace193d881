/*
 * Wraps an InputConnection and forwards content commits, such as images from the keyboard, to the
 * wrapped delegate.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo

open class InputConnectionWrapperImpl(
    target: InputConnection?,
    listenerRemover: WeakListenerRemover,
) : SafeInputConnectionWrapper(target, listenerRemover) {

    override fun commitContent(
        inputContentInfo: InputContentInfo,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // Returns false when the delegate is null, so the commit is reported as not handled.
        return delegate?.commitContent(inputContentInfo, flags, opts) ?: false
    }

}
