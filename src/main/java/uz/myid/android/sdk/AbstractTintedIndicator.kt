/*
 * Builds an indicator instance from a fixed enabled flag, thickness and colour state. When create
 * runs, it uses the stored colour unless it is Color.Unspecified, in which case it falls back to
 * the defaults read from LocalChildContentSpec. It hands that colour and the default border colour
 * to the subclass's createPainter as remembered state, then starts collecting interactions for the
 * returned instance. create, equals and hashCode are final, and equality and hashing use the same
 * three fields.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.Dp

abstract class AbstractTintedIndicator(
    private val enabled: Boolean,
    private val thickness: Dp,
    colorState: MutableState<Color>,
) : ComposableFactory {
    /**
     * Kept as read-only State, and equality compares this State object rather than the colour it
     * currently holds.
     */
    private val colorState: State<Color> = colorState

    @Composable
    abstract fun createPainter(
        interactionSource: InteractionStream,
        enabled: Boolean,
        thickness: Dp,
        color: MutableState<Color>,
        borderColor: MutableState<Color>,
    ): TintedIndicatorInstance

    @Composable
    final override fun create(interactionSource: InteractionStream): IndicatorInstance {
        val defaults = LocalChildContentSpec.current
        val baseColor = if (colorState.value != Color.Unspecified) {
            colorState.value
        } else {
            defaults.defaultColor()
        }
        val instance = createPainter(
            interactionSource,
            enabled,
            thickness,
            rememberUpdatedState(baseColor),
            rememberUpdatedState(defaults.defaultBorderColor()),
        )
        // Keyed on the instance and the source, so a change to either one restarts the collection.
        LaunchedEffect(instance, interactionSource) {
            collectInteractions(interactionSource, instance)
        }
        return instance
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractTintedIndicator) return false

        if (enabled != other.enabled) return false
        if (thickness != other.thickness) return false
        if (colorState != other.colorState) return false

        return true
    }

    final override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + thickness.hashCode()
        result = 31 * result + colorState.hashCode()
        return result
    }
}
