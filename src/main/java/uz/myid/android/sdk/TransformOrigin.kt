/*
 * Packs the X and Y pivot fractions into one Long as raw float bits, with X in the high 32 bits
 * and Y in the low 32.
 */
package uz.myid.android.sdk

@kotlin.jvm.JvmInline
value class TransformOrigin(val packedValue: Long) {
    inline val pivotFractionX: Float
        get() {
            val packedValue = this.packedValue
            return Float.fromBits((packedValue shr 32).toInt())
        }

    inline val pivotFractionY: Float
        get() {
            val packedValue = this.packedValue
            // Masking keeps only the low half, so toInt recovers Y's exact bit pattern.
            return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
        }

    override fun toString(): String {
        return "TransformOrigin(packedValue=$packedValue)"
    }

    companion object {
        /**
         * Both halves hold 0.5f, so CENTER unpacks to pivot fractions of 0.5 and 0.5. Masking the
         * low half keeps sign extension from overwriting X.
         */
        val CENTER: Long = (0.5f.toRawBits().toLong() shl 32) or (0.5f.toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
