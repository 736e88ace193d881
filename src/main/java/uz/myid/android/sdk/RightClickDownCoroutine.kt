/*
 * Pointer input handler that waits for one right-click press and consumes it. It reports the press
 * position, then consumes the release if one arrives before cancellation.
 */
package uz.myid.android.sdk

internal suspend fun PointerInputScope.rightClickDownCoroutine(onRightClickDown: (Offset) -> Unit) {
    awaitPointerEventScope {
        val down = awaitRightClickDown()
        down.consume()
        onRightClickDown(down.position)
        val up = waitForUpOrCancellation(ScreenStage.Main)
        up?.consume()
    }
}
