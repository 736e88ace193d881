/*
 * Completion handler that, under the owner's lock, records the close cause and marks the scheduler
 * ShutDown.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

class ShutdownAction(
    val owner: RecompositionScheduler,
    val failure: Throwable?
) : (Throwable?) -> Unit {


	override fun invoke(cause: Throwable?) {
		synchronized(owner.lock) {
			// With no failure, the close cause is null whatever the cause is. A non-cancellation
			// cause is added to failure as suppressed. Otherwise failure is kept as is.
			val combined = when {
				failure == null -> null
				cause != null && cause !is CancellationException ->
					failure.apply {
						addSuppressedException(failure, cause)
					}

				else -> failure
			}
			owner.closeCause = combined
			owner.state.setValue(RecompositionScheduler.Status.ShutDown)
		}
	}
}
