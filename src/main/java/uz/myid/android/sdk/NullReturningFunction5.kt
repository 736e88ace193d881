/*
 * Singleton one-argument function that ignores its argument and always returns null.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

object NullReturningFunction5 : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? {
		return null
	}
}
