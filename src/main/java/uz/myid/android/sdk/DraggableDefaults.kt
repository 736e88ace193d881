/*
 * Adds a draggable modifier that passes its arguments to a Compose DraggableElement and appends
 * that element to the modifier chain. The drag-start callback is always the no-op lambda, so
 * callers can react only when a drag stops.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

object DraggableDefaults {
    /**
     * Stored once as a value, so each element built here gets the same lambda instance rather than
     * a new one per call.
     */
    val noOpOnDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit = {}

    val noOpOnDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit = {}

    /**
     * interactionSource defaults to null and reverseDirection to false; the arguments go to
     * DraggableElement by position, so their order must match its constructor.
     */
    fun Modifier.draggable(
        canDrag: DragHandler,
        orientation: Orientation2,
        enabled: Boolean,
        interactionSource: ActionHandler3? = null,
        startDragImmediately: Boolean,
        onDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit,
        reverseDirection: Boolean = false,
    ): Modifier =
        this.then(
            DraggableElement(
                canDrag,
                orientation,
                enabled,
                interactionSource,
                startDragImmediately,
                noOpOnDragStarted,
                onDragStopped,
                reverseDirection,
            ),
        )
}
