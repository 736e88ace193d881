/*
 * Coroutine body that sends a questionnaire result to the executor's rest service through
 * saveRating. create copies the executor and result into a new frame, and invoke runs that frame
 * at once. invokeSuspend is a two-state machine: state 0 starts saveRating, state 1 ends after the
 * call resumes, and any other label is an error.
 */
package uz.myid.android.sdk

@CoroutineDebugMetadata(
    c = "uz.gallenex.feature.microloan.credit.rate.form.store.CreditRateFormExecutor\$sendQuestionnaireResult\$1",
    f = "CreditRateFormExecutor.kt",
    l = [138],
    m = "invokeSuspend"
)
public class SendQuestionnaireResultContinuation(
    private val executor: CreditRateFormExecutor,
    private val result: QuestionnaireResult,
    completion: BaseContinuation<*>?
) : SuspendLambdaFrame(2, completion), Function2<Any?, Any?, Any?> {
    public var label: Int = 0

    public override fun create(value: Any?, completion: BaseContinuation<*>): BaseContinuation<Unit> =
        SendQuestionnaireResultContinuation(executor, result, completion) as BaseContinuation<Unit>

    public override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as BaseContinuation<*>) as SendQuestionnaireResultContinuation).invokeSuspend(Unit)

    public override fun invokeSuspend(outcome: Any): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(outcome)
                val restService = executor.restService
                // Set before saveRating so that resuming after suspension finishes in state 1
                // rather than sending again.
                label = 1
                if (restService.saveRating(result, this) === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(outcome)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
