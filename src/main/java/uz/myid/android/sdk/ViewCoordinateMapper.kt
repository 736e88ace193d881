/*
 * Maps points given in a view's coordinates into window coordinates by walking up the parent
 * chain. transformPoints first passes the point array to FloatArrayHolder.reset, then recurses.
 * The recursion reaches the root before any point is touched, so the root's window location is
 * applied first, followed by each descendant's scroll offset, left/top position and view matrix,
 * ending with the node's own.
 */
package uz.myid.android.sdk

import android.view.View

class ViewCoordinateMapper(
    val matrix: FloatArray,
) : ViewPointTransformer {

    /**
     * Buffer for getLocationInWindow, which like matrix is overwritten on every call.
     */
    val location = IntArray(2)

    override fun transformPoints(node: View, points: FloatArray) {
        FloatArrayHolder.reset(points)
        accumulateTransform(node, points)
    }

    fun accumulateTransform(node: View, points: FloatArray) {
        val parent = node.parent
        // A parent that is not a View ends the recursion, so this node is treated as the root.
        if (parent is View) {
            accumulateTransform(parent, points)
            matrix.run {
                FloatArrayHolder.reset(this)
                FloatArrayHolder.translate(this, -(node.scrollX.toFloat()), -(node.scrollY.toFloat()))
                points.mapPoints(this)
                FloatArrayHolder.reset(this)
                FloatArrayHolder.translate(this, node.left.toFloat(), node.top.toFloat())
                points.mapPoints(this)
            }
        } else {
            // Root of the hierarchy: offset by its position in the window
            matrix.run {
                node.getLocationInWindow(location)
                FloatArrayHolder.reset(this)
                FloatArrayHolder.translate(
                    this,
                    -(node.scrollX.toFloat()),
                    -(node.scrollY.toFloat())
                )
                points.mapPoints(this)
                FloatArrayHolder.reset(this)
                FloatArrayHolder.translate(
                    this,
                    location[0].toFloat(),
                    location[1].toFloat()
                )
                points.mapPoints(this)
            }
        }
        // Identity matrices are skipped; otherwise their values are copied into the shared matrix
        // array and applied.
        val viewMatrix = node.matrix
        if (!viewMatrix.isIdentity) {
            viewMatrix.copyValuesTo(matrix)
            points.mapPoints(matrix)
        }
    }
}
