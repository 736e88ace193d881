package uz.myid.android.sdk

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

suspend fun AwaitPointerEventScope.awaitSecondDown(firstDown: PointerInputChange): PointerInputChange {
    // The second down only counts if it comes at least 40 ms after the first one.
    val minUptime = firstDown.uptimeMillis + 40L
    // Down events that come too soon are discarded until one arrives at least 40 ms later.
    var change: PointerInputChange
    do {
        change = awaitFirstDown()
    } while (change.uptimeMillis < minUptime)
    return change
}
