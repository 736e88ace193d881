/*
 * Modifier node that returns its late-set value as payload and itself as parent data; reading
 * before assignment throws.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class StateHolderNode : Modifier.Node(), CardVisitor, ResultHolder {
    override fun getPayload(): Any {
        return value
    }

    override fun modifyParentData(density: DensityScope, parentData: Any?): Any? {
        return this
    }

    lateinit var value: Any
}
