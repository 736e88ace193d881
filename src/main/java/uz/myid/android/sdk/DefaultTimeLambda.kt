/*
 * Casts its argument to PackedSize and returns a new PackedSize built from combining 0 and 0.
 */
package uz.myid.android.sdk

class DefaultTimeLambda : Function1<Any?, Any?> {
    companion object {
        val instance = DefaultTimeLambda()
    }

    override fun invoke(value: Any?): Any? {
        // An argument that is not a PackedSize throws ClassCastException.
        val x = (value as PackedSize).packedValue
        return PackedSize(SdkUtils2.combineInts(0, 0))
    }
}
