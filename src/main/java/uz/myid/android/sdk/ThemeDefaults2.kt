package uz.myid.android.sdk

/**
 * Значения по умолчанию для контура.
 */
object ThemeDefaults2 {
    /**
     * Outline width of one unit, drawn in the OutlineVariant color.
     */
    val outlineWidth: Float = 1f
    val outlineColor: ColorToken = ColorToken.OutlineVariant
}
