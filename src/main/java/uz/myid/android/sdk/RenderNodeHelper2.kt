/*
 * Wraps RenderNode.destroyDisplayListData to release a node's recorded display list.
 */
package uz.myid.android.sdk

import android.view.RenderNode

object RenderNodeHelper2 {

    fun destroyDisplayList(node: RenderNode) {
        node.destroyDisplayListData()
    }
}
