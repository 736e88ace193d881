package uz.myid.android.sdk

/**
 * Reports start on the first down and end once that same pointer is released. Other pointers do
 * not end the gesture.
 */
internal suspend fun AwaitPointerEventScope.detectPreDragGestures(
    observer: DragGestureListener
) {
    // The false argument is passed straight through to awaitFirstPointerScope.
    val down = awaitFirstPointerScope(false)
    observer.onStart()
    // Wait until the pointer that went down is no longer pressed.
    do {
        val event = awaitPointerEvent(PointerEventPass.Main)
    } while (event.changes.any { it.id == down.id && it.pressed })
    observer.onEnd()
}
