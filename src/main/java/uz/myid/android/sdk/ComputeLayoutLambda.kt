/*
 * A no-argument callback that asks host.scale to create a layout from the measure scope's size and
 * layout direction. It stores the result in layoutHolder.value.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.MeasureScope

class ComputeLayoutLambda(
    private val layoutHolder: ValueRef<ComputedLayout>,
    private val host: PainterNode,
    private val layoutParams: MeasureScope
) : () -> Unit {
    override fun invoke() {
        val scale = host.scale
        val params = layoutParams
        val create = scale.create(params.size, params.layoutDirection, params)
        layoutHolder.value = create
    }
}
