/*
 * Turns a function giving the source centre into a Compose magnifier modifier, reporting size
 * changes through MagnifierPosition with the given density and shared position value.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.magnifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class MagnifierModifierFactory(
    private val density: DensityScope,
    private val magnifierPosition: MutableValue<PackedSize>
) : Function1<Function0<Offset>, Modifier> {

    /**
     * The lambda reads sourceCenter on every call, so the magnifier follows the current offset
     * rather than a captured one.
     */
    override fun invoke(sourceCenter: Function0<Offset>): Modifier {
        return Modifier.magnifier(
            sourceCenter = { sourceCenter() },
            onSizeChanged = MagnifierPosition(
                density,
                magnifierPosition
            ),
            useTextDefault = true
        )
    }
}
