/*
 * A single shared function that ignores its argument and returns null.
 */
package uz.myid.android.sdk

object NullResultFunction6 : Function1<Any?, Any?> {

    override operator fun invoke(it: Any?): Any? = null

}
