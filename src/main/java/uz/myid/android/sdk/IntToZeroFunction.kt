/*
 * Single-argument function that casts its input to Number, failing otherwise, and always returns
 * 0; one shared instance exists.
 */
package uz.myid.android.sdk

class IntToZeroFunction(arity: Int) : kotlin.jvm.internal.Lambda<Int>(arity), (Any?) -> Int {
    override fun invoke(value: Any?): Int {
        (value as Number).toInt()
        return 0
    }

    companion object {
        @JvmField
        val instance = IntToZeroFunction(1)
    }
}
