package uz.myid.android.sdk

/**
 * Emits the hover exit interaction.
 */
suspend fun ActionHandler3.emitHoverExit(
    state: StateWrapper
) {
    // Hands the state straight to emit; this suspends until emit returns.
    emit(state)
}
