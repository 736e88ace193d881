package uz.myid.android.sdk

import kotlin.math.abs

interface SnapSpec {
    /**
     * Returns how far to move so that the span starting at [contentOffset] with length
     * [lookaheadOffset] lies inside a container of length [offset]. Returns 0 when the span is
     * already fully inside the container or covers all of it.
     */
    fun computeOffset(contentOffset: Float, lookaheadOffset: Float, offset: Float): Float

    /** Animation used to apply the computed offset. */
    val animationSpec: Transformer2<Float>

    companion object {
        /**
         * Default implementation of [SnapSpec]. It moves by whichever of the leading offset and
         * the trailing overflow has the smaller magnitude.
         */
        val defaultSpec: SnapSpec = object : SnapSpec {
            // Each read returns the shared DefaultAnimation spring.
            override val animationSpec: Transformer2<Float>
                get() = DefaultAnimation
            override fun computeOffset(
                contentOffset: Float,
                lookaheadOffset: Float,
                offset: Float
            ): Float {
                return with(contentOffset) {
                    val target = lookaheadOffset + this
                    // No move is made when the span starts at or after 0 and ends within the
                    // container, or when it starts before 0 and ends past the end.
                    if ((this >= 0f && target <= offset) ||
                        (this < 0f && target > offset)
                    ) {
                        0f
                    } else {
                        // For example, contentOffset 10, lookahead 50, offset 40 gives a target of
                        // 60 and a delta of 20; abs(10) < abs(20), so the result is 10.
                        val delta = target - offset
                        if (abs(this) < abs(delta)) this else delta
                    }
                }
            }
        }

        /** Default spring used for the animation. */
        val DefaultAnimation = spring<Float>()
    }
}
