package uz.myid.android.sdk

import android.view.MotionEvent

object MotionEventPointerHelper {

    fun packedRawPosition(event: MotionEvent, pointerIndex: Int): Long {
        // Packs the raw screen coordinates of one pointer into a single Long.
        return ay.e(event.getRawX(pointerIndex), event.getRawY(pointerIndex))
    }
}
