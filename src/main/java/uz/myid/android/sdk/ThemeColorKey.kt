package uz.myid.android.sdk

/**
 * A colour of the theme's scheme, named by its role (ThemeDefaults' primary and surface colours).
 */
enum class ThemeColorKey {
    Primary,
    SurfaceVariant,
}
