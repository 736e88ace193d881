package uz.myid.android.sdk

fun <S : Any> StateContainerOwner<S>.launchTransformed(
    transformer: Function2<*, *, *>
) {
    // Wraps the transformer for launch; no extra argument is given.
    val transformBlock = TransformBlock(this, true, transformer, null)
    val intent = LaunchRequest<Any?>(null, transformBlock)

    // Blocks the calling thread until the intent has run.
    executeBlocking(intent)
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
