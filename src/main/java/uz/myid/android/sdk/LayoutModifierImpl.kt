/*
 * Modifier node that hands measurement to a replaceable block, so each measure call returns what
 * the current measureBlock builds from the scope, measurable and constraints.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

class LayoutModifierImpl(
    var measureBlock: TriFunction<MeasuringScope, Measurable, LayoutConstraints, CanvasMeasure>,
) : Modifier.Node(), MeasuringNode {

    override fun measure(scope: MeasuringScope, measurable: Measurable, constraints: LayoutConstraints): CanvasMeasure =
        measureBlock.invoke(scope, measurable, constraints)

    override fun toString(): String = "LayoutModifierImpl(measureBlock=$measureBlock)"
}
