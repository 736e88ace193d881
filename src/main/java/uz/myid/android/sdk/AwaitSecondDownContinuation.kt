package uz.myid.android.sdk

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
