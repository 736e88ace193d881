/*
 * Forwards input-connection callbacks for one View to the system InputMethodManager, which is
 * looked up on first use, and routes keyboard show and hide through a DecorViewHolder's delegate.
 * Text, selection and cursor updates all pass the same view, so the manager reports them for that
 * view alone.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager

class InputMethodBridge(val view: View) :
    InputConnectionController {

    /**
     * NONE mode does no locking, so the first access must come from a single thread; after that,
     * the one manager instance is reused.
     */
    val inputMethodManager: Lazy<InputMethodManager> = lazy(LazyThreadSafetyMode.NONE) {
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    val keyboardController = DecorViewHolder(view)

    override fun updateExtractedText2(token: Int, text: ExtractedText) {
        inputMethodManager.value.updateExtractedText(view, token, text)
    }

    override fun updateSelection2(
        selectionStart: Int,
        selectionEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        inputMethodManager.value.updateSelection(
            view, selectionStart, selectionEnd, candidatesStart, candidatesEnd
        )
    }

    override fun beginBatch() {
        // beginBatch restarts input on the view, so the input method re-reads the editor state.
        inputMethodManager.value.restartInput(view)
    }

    override fun updateCursorAnchorInfo2(info: CursorAnchorInfo) {
        inputMethodManager.value.updateCursorAnchorInfo(view, info)
    }

    override fun finishComposing() {
        // finishComposing shows the soft keyboard, and closeConnection below hides it, both
        // through the same delegate.
        keyboardController.delegate.show()
    }

    override fun closeConnection() {
        keyboardController.delegate.hide()
    }

    override fun isActive(): Boolean {
        return inputMethodManager.value.isActive(view)
    }
}
