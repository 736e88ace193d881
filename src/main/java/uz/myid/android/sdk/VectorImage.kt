package uz.myid.android.sdk

import java.util.ArrayList

/**
 * Vector graphic described by a root group of vector nodes.
 *
 * @param defaultWidth intrinsic width of the vector asset
 * @param defaultHeight intrinsic height of the vector asset
 * @param viewportWidth horizontal size of the viewport
 * @param viewportHeight vertical size of the viewport
 */
class VectorImage(
    val name: String,
    val defaultWidth: Float,
    val defaultHeight: Float,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val tint: VectorGroup2,
    val tintColor: Long,
    val tintBlendMode: Int,
    val autoMirror: Boolean
) {

    /**
     * Unique identifier for this [VectorImage]. This prevents re-using vector group instances
     * across VectorImages which otherwise have the same structure
     */
    val uniqueId: Int = synchronized(lock) { instanceCount++ }

    /**
     * Two images are equal only when every constructor value matches; uniqueId is left out, so
     * separately built images with the same values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VectorImage) return false

        if (name != other.name) return false
        // Intrinsic sizes are compared through Dp.isEqualTo, while viewport sizes below use plain
        // float equality.
        if (!Dp.isEqualTo(defaultWidth, other.defaultWidth)) return false
        if (!Dp.isEqualTo(defaultHeight, other.defaultHeight)) return false
        if (viewportWidth != other.viewportWidth) return false
        if (viewportHeight != other.viewportHeight) return false
        if (tint != other.tint) return false
        if (!Color2.areEqual(tintColor, other.tintColor)) {
            return false
        }
        if (!SdkUtils2.intsEqual(tintBlendMode, other.tintBlendMode)) return false
        if (autoMirror != other.autoMirror) return false

        return true
    }

    override fun hashCode(): Int {
        // Every field equals compares is folded in with multiplier 31, so equal images always hash
        // alike; uniqueId is excluded to keep that contract.
        var result = name.hashCode() * 31
        result = FloatHashing.combine(defaultWidth, result, 31)
        result = FloatHashing.combine(defaultHeight, result, 31)
        result = FloatHashing.combine(viewportWidth, result, 31)
        result = FloatHashing.combine(viewportHeight, result, 31)
        result = (tint.hashCode() + result) * 31
        // The blend mode is added as a plain int before the next multiply by 31.
        result = (LongHashing.combine(tintColor, result, 31) + tintBlendMode) * 31
        result += autoMirror.hashCode()
        return result
    }

    /**
     * Used to construct [VectorImage]s.
     *
     * @param defaultWidth intrinsic width of the vector asset
     * @param defaultHeight intrinsic height of the vector asset
     * @param viewportWidth horizontal size of the viewport
     * @param viewportHeight vertical size of the viewport
     * @param tintColor color that is used to tint the vector graphic
     * @param tintBlendMode blending strategy to use when applying the [tintColor]
     * @param autoMirror whether the image is mirrored for the layout direction
     */
    class Builder(
        val defaultWidth: Float,
        val defaultHeight: Float,
        val viewportWidth: Float,
        val viewportHeight: Float,
        val tintColor: Long,
        val tintBlendMode: Int,
        val autoMirror: Boolean
    ) {

        val name: String = ""

        /**
         * The root group is pushed first and stays at the bottom of the stack, so a current group
         * always exists while building.
         */
        val clipPathStack = ArrayList<VectorGroup>()
        val children = VectorGroup()

        /**
         * Flag to indicate whether the [VectorImage] graph can be modified
         */
        var consumed = false

        init {
            clipPathStack.add(children)
        }

        /**
         * Once consumed is true, any further mutation must fail; call this before changing the
         * graph.
         */
        fun checkNotBuilt() {
            if (consumed) {
                SdkUtils.throwIllegalState(
                    "ImageVector.Builder is single use, create a new instance " +
                            "to create a new ImageVector"
                )
            }
        }

        class VectorGroup(
            val name: String = "",
            val rotation: Float = 0f,
            val pivotX: Float = 0f,
            val pivotY: Float = 0f,
            val scaleX: Float = 1f,
            val scaleY: Float = 1f,
            val translationX: Float = 0f,
            val translationY: Float = 0f,
            val clipPathData: List<PathNode> = LayoutUtilsKt.DEFAULT_SHAPE
        ) {
            val children: List<VectorNode> = ArrayList()
        }
    }

    class Lock2

    /**
     * instanceCount is only read and incremented under lock, so ids stay unique when images are
     * created on several threads.
     */
    companion object {
        // Lock for [instanceCount]
        @JvmField
        val lock = Lock2()

        // Increasing unique id assigned to a VectorImage
        @JvmField
        var instanceCount = 0
    }
}
