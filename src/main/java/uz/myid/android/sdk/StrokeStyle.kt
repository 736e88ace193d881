package uz.myid.android.sdk

/**
 * <p> Stroke drawing style: line width, miter limit, cap and join.
 */
class StrokeStyle(

    /**
     * <p> Width of the stroke.
     */
    val width: Float,

    /**
     * <p> Miter limit of the stroke. Defaults to 4.0.
     */
    val miter: Float = 4.0f,

    /**
     * <p> Line cap: 0 is butt, 1 is round, 2 is square.
     */
    val cap: Int = 0,

    /**
     * <p> Line join: 0 is miter, 1 is round, 2 is bevel.
     */
    val join: Int = 0,
) : DrawStyle() {


    /**
     * Two strokes are equal only when width, miter, cap and join all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        val jc = other
        if (this.width != jc.width) return false
        if (miter != jc.miter) return false
        if (!FlowHelper.isCapEqual(this.cap, jc.cap)) return false
        if (!ComposeUpdater.isJoinEqual(join, jc.join)) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with factor 31, in the same fields equals compares, so equal
        // strokes hash alike.
        var result = java.lang.Float.floatToIntBits(width) * 31
        result = HashMixer.mix(miter, result, 31) + cap
        result = result * 31 + join
        // the path effect is always null and adds nothing
        result = result * 31
        return result
    }

    override fun toString(): String {
        return "Stroke(" +
                "width=$width, " +
                "miter=$miter, " +
                "cap=${if (FlowHelper.isCapEqual(cap, 0)) "Butt"
                else if (FlowHelper.isCapEqual(cap, 1)) "Round"
                else if (FlowHelper.isCapEqual(cap, 2)) "Square"
                else "Unknown"
                }, " +
                "join=${if (ComposeUpdater.isJoinEqual(join, 0)) "Miter"
                else if (ComposeUpdater.isJoinEqual(join, 1)) "Round"
                else if (ComposeUpdater.isJoinEqual(join, 2)) "Bevel"
                else "Unknown"
                }, " +
                "pathEffect=null" +
                ")"
    }
}
