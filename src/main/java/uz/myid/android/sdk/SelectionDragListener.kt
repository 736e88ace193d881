/*
 * Drags one text-selection handle, picked by isStartHandle, by writing drag state into the shared
 * EditorHolder. onStart records which handle is dragged and takes a point one pixel above the
 * handle, converted to the layout's inner coordinates, as the drag origin. It also resets the
 * running distance and hides the toolbar. Each onDrag adds its delta to that total, sets the
 * current position to origin plus total and recomputes a word-based selection, so it depends on
 * onStart having run first. onUp and onStop both clear the handle and position and show the
 * toolbar again.
 */
package uz.myid.android.sdk

class SelectionDragListener(
    val state: EditorHolder,
    val isStartHandle: Boolean
) : DragGestureListener {
    override fun onDown(offset: Offset) {}

    override fun onStart() {
        state.updateDraggingHandle(
            if (isStartHandle) SelectionAnchor.SelectionStart
            else SelectionAnchor.SelectionEnd
        )
    
        val handlePos = if (isStartHandle)
            state.handlePosition(true)
        else
            state.handlePosition(false)

        val handleHeight = SelectionHandleDefaults.handleHeight

        // Probe one pixel above the handle position.
        val raycastPoint = Offset(handlePos.x, handlePos.y - 1f)

        // If the field state or its layout result is null, the origin, the distance and the
        // selection flag are left as they were.
        state.textFieldState?.layoutResult()?.let { layoutCoordinates ->

            state.dragBeginPosition = layoutCoordinates.toInnerOffset(raycastPoint)

            state.currentDragPosition.value = state.dragBeginPosition

            state.dragTotalDistance = Offset(0L)
            state.previousRawOffset = -1

            state.textFieldState?.isSelectionActive?.value = true

            state.updateToolbar(false)
        }
    }

    override fun onDrag(offset: Offset) {
        state.dragTotalDistance += offset

        state.currentDragPosition.value = state.dragBeginPosition + state.dragTotalDistance

        // Arguments: value, position, isStartOfSelection, isStartHandle, adjustment, isTouchBasedSelection.
        state.updateSelection(
            state.currentValue(),
            state.dragPosition()!!,
            false,
            isStartHandle,
            SelectionModes.wordBased,
            true
        )

        state.updateToolbar(false)
    }

    override fun onUp() {
        state.updateDraggingHandle(null)

        state.updateDragPosition(null)

        state.updateToolbar(true)
    }

    override fun onStop() {
        state.updateDraggingHandle(null)

        state.updateDragPosition(null)

        state.updateToolbar(true)
    }

    override fun onCancel() {}
}
