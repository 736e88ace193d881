package uz.myid.android.sdk

import androidx.compose.foundation.gestures.i
import androidx.compose.foundation.gestures.k

class ScrollSemanticsActionsContinuation(
    val scrollState: k,
    val offsetX: Float,
    val offsetY: Float
) : suspend (Any?) -> Unit {
    /**
     * Both offsets are packed into one value before the scroll call, so x and y travel together.
     */
    override suspend operator fun invoke(scope: Any?) {
        // Scrolls by the packed (x, y) offset requested through semantics
        i.a(scrollState.W, OffsetPacking.pack(offsetX, offsetY))
    }
}
