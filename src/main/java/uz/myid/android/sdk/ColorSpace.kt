/*
 * Wraps one packed Long as a value class, so spaces compare and print without extra objects. The
 * private constructor limits instances to the companion constants.
 */
package uz.myid.android.sdk

/** The upper 32 bits hold the component count, the lower 32 bits the model id. */
@kotlin.jvm.JvmInline
internal value class ColorSpace private constructor(@PublishedApi internal val value: Long) {

    companion object {
        /**
         * RGB packs 3 shl 32 = 12884901888 with id 0; XYZ and LAB share that count and differ only
         * in id.
         */
        val RGB = ColorSpace((3L shl 32) or 0L)
        val XYZ = ColorSpace((3L shl 32) or 1L)
        val LAB = ColorSpace((3L shl 32) or 2L)

        /**
         * CMYK has four components: 4 shl 32 plus id 3 gives 17179869187.
         */
        val CMYK = ColorSpace((4L shl 32) or 3L)

        /**
         * Compares the whole Long, so both count and id must match.
         */
        inline fun isSameSpace(first: ColorSpace, second: ColorSpace): Boolean = first.value == second.value
    }

    override fun toString() = when {
        isSameSpace(this, RGB) -> "Rgb"
        isSameSpace(this, XYZ) -> "Xyz"
        isSameSpace(this, LAB) -> "Lab"
        isSameSpace(this, CMYK) -> "Cmyk"
        else -> "Unknown"
    }
}
