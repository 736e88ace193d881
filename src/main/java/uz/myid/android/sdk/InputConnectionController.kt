package uz.myid.android.sdk

import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText

/**
 * Forwards text, selection and cursor updates of an editor to the input method.
 */
@SerializationConstructor
public interface InputConnectionController {
  /**
   * True while the connection can still forward updates to the input method.
   */
  public val isActive: Boolean

  public fun beginBatch()

  /**
   * Passes the cursor's on-screen position and bounds to the input method.
   */
  public fun updateCursorAnchorInfo2(cursorAnchorInfo: CursorAnchorInfo)

  public fun updateExtractedText2(token: Int, text: ExtractedText)

  /**
   * Reports the selection both before and after a change, so the input method sees what moved.
   */
  public fun updateSelection2(oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int)

  public fun finishComposing()

  public fun closeConnection()
}
