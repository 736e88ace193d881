package uz.myid.android.sdk

suspend fun sliderStateDragCoroutine(
    sliderState: SliderState,
    mutatorPriority: UserInputMode,
    block: suspend FloatConsumer.() -> Unit,
) {
    sliderState.isDragging.value = true
    sliderState.scrollMutex.mutateWith(
        sliderState.dragScope,
        mutatorPriority,
        block,
    )
    // Not inside a finally block, so if the block throws or is cancelled, isDragging stays true.
    sliderState.isDragging.value = false
}
