/*
 * Wraps pointer changes with an optional input lookup and works out the button state and event
 * type. The event type comes from the motion event's masked action when there is one, and
 * otherwise from the pointer changes.
 */
package uz.myid.android.sdk

import android.view.MotionEvent

class PointerEventState(
    val pointers: List<PointerChange>,
    val pointerInput: ListLookup?
) {
    /**
     * This is zero when the lookup, its state or its motion event is missing.
     */
    val buttonState = pointerInput?.state?.motionEvent?.buttonState ?: 0

    init {
        // the meta state is read but not kept
        pointerInput?.state?.motionEvent?.metaState
    }

    var pointerInputType = pointerInput?.state?.motionEvent?.actionMasked?.toPointerEventType()
        ?: pointers.getPointerEventType()
}

// event type codes: 0 unknown, 1 press, 2 release, 3 move, 4 enter, 5 exit, 6 scroll
private fun Int.toPointerEventType(): Int {
    // Primary and secondary pointer down both give press, and unmapped actions such as cancel give
    // 0.
    return when (this) {
        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> 1
        MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> 2
        MotionEvent.ACTION_MOVE, MotionEvent.ACTION_HOVER_MOVE -> 3
        MotionEvent.ACTION_HOVER_ENTER -> 4
        MotionEvent.ACTION_HOVER_EXIT -> 5
        MotionEvent.ACTION_SCROLL -> 6
        else -> 0
    }
}

/**
 * Pointers are checked in list order: the first released pointer gives release (2) and the first
 * pressed pointer gives press (1). With neither, or with an empty list, the type is move (3).
 */
private fun List<PointerChange>.getPointerEventType(): Int {
    forEach { pointer ->
        when {
            pointer.isReleased() -> return 2
            pointer.isPressed() -> return 1
        }
    }
    return 3
}
