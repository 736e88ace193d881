/*
 * Returns the stored value for any Number argument and ignores the number itself.
 */
package uz.myid.android.sdk

class ConstantFunction(val value: Any?) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        (p1 as Number).toInt()
        return value
    }
}
