/*
 * Holds a shared float constant, HALF, equal to 0.5.
 */
package uz.myid.android.sdk

object FloatConstants {
    init {
        java.lang.Float.floatToRawIntBits(1.0f)
        java.lang.Float.floatToRawIntBits(-1.0f)
    }

    @JvmField
    val HALF: Float = 0.5f
}
