/*
 * Shared shape constants: corner radii of 4 and 48, plus the primary color role.
 */
package uz.myid.android.sdk

object ShapeDefaults {
    val smallCornerRadius: Float = 4f
    val colorScheme: ColorRole = ColorRole.Primary
    private val cornerShape = CornerShape.CornerExtraLarge

    val largeCornerRadius: Float = 48f
}
