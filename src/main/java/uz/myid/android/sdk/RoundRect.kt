/*
 * An immutable rounded rectangle holding four float edges and four corner radii; each radius is a
 * Long from which PackedRadius reads separate x and y values. Equality compares the edges and then
 * each corner through PackedRadius.areEqual, and hashCode mixes the same eight fields. toString
 * prints one shared radius when every corner matches and per-corner values otherwise.
 */
package uz.myid.android.sdk

class RoundRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeftRadius: Long,
    val topRightRadius: Long,
    val bottomRightRadius: Long,
    val bottomLeftRadius: Long
) {
    /**
     * Plain difference of the edges, so left 10 and right 4 give -6; getHeight works the same way
     * on top and bottom.
     */
    fun getWidth(): Float = right - left

    fun getHeight(): Float = bottom - top

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundRect) return false

        val ra = other
        // Edges match only when compareTo returns zero, and radii match only through
        // PackedRadius.areEqual.
        if (!left.compareTo(ra.left).equals(0)) return false
        if (!top.compareTo(ra.top).equals(0)) return false
        if (!right.compareTo(ra.right).equals(0)) return false
        if (!bottom.compareTo(ra.bottom).equals(0)) return false

        if (!PackedRadius.areEqual(topLeftRadius, ra.topLeftRadius)) return false
        if (!PackedRadius.areEqual(topRightRadius, ra.topRightRadius)) return false
        if (!PackedRadius.areEqual(bottomRightRadius, ra.bottomRightRadius)) return false
        if (!PackedRadius.areEqual(bottomLeftRadius, ra.bottomLeftRadius)) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold over the same eight fields that equals checks: edges first, then
        // corners clockwise from top left.
        var result = left.hashCode()

        result = (31 * result + top.hashCode())

        result = (31 * result + right.hashCode())

        result = (31 * result + bottom.hashCode())

        result = (31 * result + topLeftRadius.hashCode())

        result = (31 * result + topRightRadius.hashCode())

        result = (31 * result + bottomRightRadius.hashCode())

        result = (31 * result + bottomLeftRadius.hashCode())

        return result
    }

    override fun toString(): String {
        val s = "${left.toShortString()}, ${top.toShortString()}, ${right.toShortString()}, ${bottom.toShortString()}"
        // Three neighbour checks chain around the corners, so all four radii match only when each
        // check holds; if TL=TR and TR=BR but BR≠BL, the per-corner branch is taken.
        val topLeftCornerSame = PackedRadius.areEqual(topLeftRadius, topRightRadius)
        val topRightCornerSame = PackedRadius.areEqual(topRightRadius, bottomRightRadius)
        val bottomRightCornerSame = PackedRadius.areEqual(bottomRightRadius, bottomLeftRadius)
        return if (topLeftCornerSame && topRightCornerSame && bottomRightCornerSame) {
            // When the shared radius has equal x and y, one value is printed as radius=; otherwise
            // x= and y= appear separately.
            val radiusString = if (PackedRadius.getX(topLeftRadius) == PackedRadius.getY(topLeftRadius)) {
                "radius=${PackedRadius.getX(topLeftRadius).toShortString()}"
            } else {
                "x=${PackedRadius.getX(topLeftRadius).toShortString()}, y=${PackedRadius.getY(topLeftRadius).toShortString()}"
            }
            "RoundRect(rect=$s, $radiusString)"
        } else {
            val topLeft = "topLeft=${PackedRadius.toDisplayString(topLeftRadius)}"
            val topRight = "topRight=${PackedRadius.toDisplayString(topRightRadius)}"
            val bottomRight = "bottomRight=${PackedRadius.toDisplayString(bottomRightRadius)}"
            val bottomLeft = "bottomLeft=${PackedRadius.toDisplayString(bottomLeftRadius)}"
            "RoundRect(rect=$s, $topLeft, $topRight, $bottomRight, $bottomLeft)"
        }
    }

    companion object {
        /**
         * Runs once, when RoundRect is first initialized, not once per instance.
         */
        init {
            // Builds a radius from the zero value; the result is not kept
            val zero = PackedRadius.Zero
            RadiusFactory.create(PackedRadius.getX(zero), PackedRadius.getY(zero))
        }
    }

}
