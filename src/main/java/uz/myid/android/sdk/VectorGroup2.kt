/*
 * Immutable group node of a vector image tree. It holds a name, a rotation, scale and translation
 * transform around a pivot, clip path data and child nodes; the defaults give an identity
 * transform with no children. Iteration walks only the direct children, in list order. equals and
 * hashCode compare all ten properties by value, so two groups built separately with the same
 * contents match as map keys.
 */
package uz.myid.android.sdk

internal class VectorGroup2(
    val name: String = "",
    val rotation: Float = 0.0f,
    val pivotX: Float = 0.0f,
    val pivotY: Float = 0.0f,
    val scaleX: Float = 1.0f,
    val scaleY: Float = 1.0f,
    val translationX: Float = 0.0f,
    val translationY: Float = 0.0f,
    val clipPathData: List<PathDataNode> = DefaultClipPathData,
    val children: List<VectorNode> = emptyList(),
) : VectorNode(), Iterable<VectorNode> {

    /**
     * Each call wraps a fresh children.iterator(). Nested groups are not descended into, and the
     * wrapper offers no remove.
     */
    override fun iterator(): Iterator<VectorNode> {
        return object : Iterator<VectorNode> {
            val childrenIterator = children.iterator()

            override fun hasNext(): Boolean = childrenIterator.hasNext()

            override fun next(): VectorNode = childrenIterator.next()
        }
    }

    /**
     * Folds the same fields that equals compares, in the same order, multiplying by 31 at each
     * step. For example, two fields hashing to 1 and 2 give 1*31+2 = 33.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + rotation.hashCode()
        result = result * 31 + pivotX.hashCode()
        result = result * 31 + pivotY.hashCode()
        result = result * 31 + scaleX.hashCode()
        result = result * 31 + scaleY.hashCode()
        result = result * 31 + translationX.hashCode()
        result = result * 31 + translationY.hashCode()
        result = result * 31 + clipPathData.hashCode()
        result = result * 31 + children.hashCode()
        return result
    }

    /**
     * The scalar fields are compared first and the two lists last. List equality checks element by
     * element, so it calls equals on any child VectorGroup2.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is VectorGroup2) return false
        if (name != other.name) return false
        if (rotation != other.rotation) return false
        if (pivotX != other.pivotX) return false
        if (pivotY != other.pivotY) return false
        if (scaleX != other.scaleX) return false
        if (scaleY != other.scaleY) return false
        if (translationX != other.translationX) return false
        if (translationY != other.translationY) return false
        if (clipPathData != other.clipPathData) return false
        if (children != other.children) return false
        return true
    }
}
