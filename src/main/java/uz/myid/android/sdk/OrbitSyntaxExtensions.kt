package uz.myid.android.sdk

fun <S : Any, E : Any> StateContainerOwner<S, E>.launchTransformed(
    transformer: suspend ContainerHolder<S, E>.() -> Unit
) {
    // Runs the transformer as a new intent of the owner's container.
    container.intent(transformer)
}

suspend inline fun <S : Any, E : Any> ContainerHolder<S, E>.emitSideEffect(sideEffect: E) =
    containerContext.sideEffectHandler(sideEffect)

/**
 * Replaces the container state with the result of [reducer], applied to the current state wrapped in [ReducerState].
 * Do not call other suspending functions inside [reducer] function.
 */
suspend fun <S : Any, E : Any> ContainerHolder<S, E>.reduce(reducer: ReducerState<S>.() -> S) {
    // The reducer sees the current state only through the ReducerState wrapper.
    containerContext.reduceBlock { reducerState ->
        reducer(ReducerState(reducerState))
    }
}
