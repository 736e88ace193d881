package uz.myid.android.sdk

/**
 * A colour of the theme's scheme, named by its role (ThemeDefaults2's outline colour).
 */
enum class ColorToken {
    OutlineVariant,
}
