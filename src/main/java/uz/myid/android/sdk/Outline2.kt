/*
 * Models a shape outline as a rectangle, a rounded rectangle or an arbitrary path. Every kind
 * reduces to a bounding ClampRect through toOutline.
 */
package uz.myid.android.sdk

sealed class Outline2 {
    abstract fun toOutline(): ClampRect

    class OutlineRect(val rect: ClampRect) : Outline2() {
        override fun toOutline(): ClampRect = rect

        /**
         * Equality and hashCode depend only on rect, so two wrappers around equal rects are equal.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is OutlineRect) {
                false
            } else {
                this.rect == other.rect
            }
        }

        override fun hashCode(): Int = this.rect.hashCode()
    }

    class OutlineRoundRect(val roundRect: RoundRect) : Outline2() {
        // Only non-simple round rects need a path to be drawn
        val roundRectPath = if (GeometryUtils.isSimple(roundRect)) {
            null
        } else {
            PathFactory.create().also {
                CameraUtils2.addRoundRect(it, roundRect)
            }
        }

        /**
         * Corner radii are dropped; only the four edges form the bounds.
         */
        override fun toOutline(): ClampRect =
            ClampRect(
                roundRect.left, roundRect.top, roundRect.right, roundRect.bottom)

        /**
         * Same rule as OutlineRect: only roundRect decides equality and hashCode.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other !is OutlineRoundRect) {
                false
            } else {
                this.roundRect == other.roundRect
            }
        }

        override fun hashCode(): Int = this.roundRect.hashCode()
    }

    /**
     * This type keeps identity equality, since equals is not overridden, and its bounds come from
     * the path itself.
     */
    class OutlinePath(val path: GraphicsPath) : Outline2() {
        override fun toOutline(): ClampRect = this.path.getBounds()
    }
}
