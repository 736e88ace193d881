/*
 * Function object that ignores its argument and always returns null.
 */
package uz.myid.android.sdk

internal object NoOpMapper2 : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = null
}
