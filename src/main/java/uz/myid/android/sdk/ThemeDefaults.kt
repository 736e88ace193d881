/*
 * Holds shared default colour keys, a corner shape and a width of 4.
 */
package uz.myid.android.sdk

/**
 * Цвета и размеры по умолчанию
 */
internal object ThemeDefaults {
    val primaryColor = ThemeColorKey.Primary
    val surfaceVariantColor = ThemeColorKey.SurfaceVariant
    val cornerShape = CornerShape.CornerExtraLarge
    const val defaultWidth = 4f
}
