/*
 * Modifier node that supplies itself as parent data, so the parent layout reads enabled and config
 * from it.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class CustomModifierNode : Modifier.Node(), ParentDataNode {
    var enabled: Boolean = false
    lateinit var config: ContentAlignment

    override fun applyTo(density: DensityScope, parentData: Any?): Any {
        return this
    }
}
