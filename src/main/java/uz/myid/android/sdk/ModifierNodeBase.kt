package uz.myid.android.sdk

import androidx.compose.ui.Modifier

// Base for modifier elements that create a node and later update it.
abstract class ModifierNodeBase<N : Modifier.Node> : Modifier.Element {
    /**
     * Called once to create the node this element manages.
     */
    abstract fun createNode(): N

    /**
     * Called to apply this element's current values to a node it already created.
     */
    abstract fun updateNode(node: N)
}
