package uz.myid.android.sdk

suspend fun sliderStateDragCoroutine(
    sliderState: SliderState,
    mutatorPriority: UserInputMode,
    block: suspend FloatConsumer.() -> Unit,
) {
    sliderState.isDragging.value = true
    try {
        sliderState.scrollMutex.mutateWith(
            sliderState.dragScope,
            mutatorPriority,
            block,
        )
    } finally {
        // Inside a finally block, so isDragging is reset even if the block throws or is cancelled.
        sliderState.isDragging.value = false
    }
}
