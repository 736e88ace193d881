package uz.myid.android.sdk

class TextGeometricTransform(
    val scaleX: Float = 1.0f,
    val skewX: Float = 0f
) {
    /**
     * Floats are compared with ==, so 0f and -0f are equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        return scaleX == other.scaleX && skewX == other.skewX
    }

    override fun hashCode(): Int {
        // Adds 0f before the boxed Float hash so that -0f hashes the same as 0f.
        return 31 * (scaleX + 0f).hashCode() + (skewX + 0f).hashCode()
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {
        /**
         * Unit scale and no skew, the same as the default arguments.
         */
        val IDENTITY = TextGeometricTransform(1.0f, 0f)
    }
}
