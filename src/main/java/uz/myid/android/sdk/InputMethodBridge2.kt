/*
 * Forwards input-connection callbacks for one view to the system InputMethodManager, so that
 * extracted text, selection, cursor anchor and restart updates reach the input method. The manager
 * is looked up lazily on first use with no synchronization, so calls should come from one thread.
 * On API 30 and up, the constructor registers the view with a decor-view holder. On API 34 and up,
 * a reset starts input through a version-specific helper, and on older versions a reset does
 * nothing.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager

class InputMethodBridge(private val view: View) : InputConnectionListener {
    private val inputMethodManager: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
    }

    init {
        if (Build.VERSION.SDK_INT >= 30) {
            DecorViewHolder.Api30Impl(view).view = view
        }
    }

    override fun onExtractedText(token: Int, extractedText: ExtractedText) =
        inputMethodManager.updateExtractedText(view, token, extractedText)

    override fun onSelectionChanged(
        selectionStart: Int,
        selectionEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) =
        inputMethodManager.updateSelection(
            view,
            selectionStart,
            selectionEnd,
            candidatesStart,
            candidatesEnd
        )

    /**
     * Restarting input makes the input method ask the view for a fresh connection.
     */
    override fun onFinish() {
        inputMethodManager.restartInput(view)
    }

    override fun onCursorAnchorInfo(cursorAnchorInfo: CursorAnchorInfo) =
        inputMethodManager.updateCursorAnchorInfo(view, cursorAnchorInfo)

    override fun onReset() {
        if (Build.VERSION.SDK_INT >= 34) {
            InputMethodManagerApi34.start(inputMethodManager, view)
        }
    }

    /**
     * This is true only while this view is the input method's active target.
     */
    override val isActive: Boolean
        get() = inputMethodManager.isActive(view)
}
