/*
 * Zero-argument function that returns the executor given at construction; it serves as a store's
 * executor factory.
 */
package uz.myid.android.sdk

class ExecutorSupplier(private val executor: SkiPassCardDetailsExecutor) : BaseLambda(0), Function0<SkiPassCardDetailsExecutor> {
    override fun invoke(): SkiPassCardDetailsExecutor = executor
}
