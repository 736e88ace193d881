/*
 * Coroutine context element, registered under ExceptionHandlerElement.Key, that receives uncaught
 * exceptions and does nothing with them.
 */
package uz.myid.android.sdk

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(
	private val owner: CoroutineHost
) : AbstractCoroutineContextElement(ExceptionHandlerElement.Key),
	ExceptionHandlerElement {

	override fun handleException(context: CoroutineContext, exception: Throwable) {
		// Uncaught exceptions are swallowed.
	}

}
