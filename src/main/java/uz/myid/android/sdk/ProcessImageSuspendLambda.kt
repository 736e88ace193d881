package uz.myid.android.sdk

/**
 * Отправляет результат обработки в поток [VisionProcessorBase.results].
 */
class ProcessImageSuspendLambda(
    val owner: VisionProcessorBase<Any>,
    val input: Any
) {
    /**
     * emit suspends until the results flow accepts the input.
     */
    suspend fun invokeSuspend() {
        owner.results.emit(input)
    }
}
