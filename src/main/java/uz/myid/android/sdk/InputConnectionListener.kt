/*
 * Callbacks through which an input connection checks whether input is active and reports text,
 * selection, cursor-anchor, restart and soft-keyboard changes.
 */
package uz.myid.android.sdk

import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText

interface InputConnectionListener {

    fun isActive(): Boolean

    fun updateExtractedText(token: Int, extractedText: ExtractedText)

    fun updateSelection(startPos: Int, endPos: Int, newStart: Int, newEnd: Int)

    fun restartInput()

    fun updateCursorAnchorInfo(cursorAnchorInfo: CursorAnchorInfo)

    fun hideSoftInput()
}
