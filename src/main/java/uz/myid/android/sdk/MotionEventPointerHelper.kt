package uz.myid.android.sdk

import android.view.MotionEvent

object MotionEventPointerHelper {

    fun packedRawPosition(event: MotionEvent, pointerIndex: Int): Long {
        // Packs the raw screen coordinates of one pointer into a single Long.
        return androidx.compose.ui.geometry.Offset(event.getRawX(pointerIndex), event.getRawY(pointerIndex)).packedValue
    }
}
