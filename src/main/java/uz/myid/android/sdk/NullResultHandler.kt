/*
 * A ResultProcessor that ignores all three arguments and always returns null.
 */
package uz.myid.android.sdk

object NullResultHandler : ResultProcessor {
    override fun invoke(clause: Any?, param: Any?, result: Any?): Any? {
        return null
    }
}
