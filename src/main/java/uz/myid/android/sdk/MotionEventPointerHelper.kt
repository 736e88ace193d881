/*
 * Packs one pointer's raw X and Y from a MotionEvent into a single Long using packFloats.
 */
package uz.myid.android.sdk

import android.view.MotionEvent
import androidx.compose.ui.util.packFloats

object MotionEventPointerHelper {

    fun packedRawPosition(event: MotionEvent, pointerIndex: Int): Long {
        return packFloats(event.getRawX(pointerIndex), event.getRawY(pointerIndex))
    }
}
