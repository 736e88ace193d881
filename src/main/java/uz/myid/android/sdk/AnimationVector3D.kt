/*
 * Three-component float vector for animations, read and written by index, with value equality over
 * v1, v2 and v3.
 */
package uz.myid.android.sdk

internal class AnimationVector3D(
    var v1: Float,
    var v2: Float,
    var v3: Float,
) : AnimationVector() {
    override val size: Int get() = 3

    /**
     * Indexes outside 0 to 2 read as 0f instead of throwing.
     */
    override fun get(index: Int): Float =
        when (index) {
            0 -> v1
            1 -> v2
            2 -> v3
            else -> 0f
        }

    /**
     * Writes to indexes outside 0 to 2 are ignored.
     */
    override fun set(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
            2 -> v3 = value
        }
    }

    override fun newVector() = AnimationVector3D(0f, 0f, 0f)

    override fun reset() {
        v1 = 0f
        v2 = 0f
        v3 = 0f
    }

    override fun equals(other: Any?): Boolean {
        return other is AnimationVector3D &&
            other.v1 == v1 &&
            other.v2 == v2 &&
            other.v3 == v3
    }

    /**
     * Combines the three component hashes with the usual 31 multiplier, over the same fields
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = v1.hashCode()
        result = 31 * result + v2.hashCode()
        result = 31 * result + v3.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimationVector3D: v1 = $v1, v2 = $v2, v3 = $v3"
    }
}
