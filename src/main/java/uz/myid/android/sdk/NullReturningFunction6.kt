/*
 * A shared single-argument function that ignores its input and always returns null.
 */
package uz.myid.android.sdk

object NullReturningFunction6 : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = null
}
