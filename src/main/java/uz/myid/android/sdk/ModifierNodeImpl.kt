/*
 * Parent-data node that gives a row or column child a vertical cross-axis alignment from callback,
 * which must be assigned before modifyParentData runs.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class ModifierNodeImpl : Modifier.Node(), ParentDataModifierNode {

    lateinit var callback: SimpleIntAlignment

    override fun Density.modifyParentData(parentData: Any?) =
        (parentData as? RowColumnParentData ?: RowColumnParentData()).apply {
            crossAxisAlignment = CrossAxisAlignment.VerticalCrossAxisAlignment(callback)
        }
}
