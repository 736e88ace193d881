package uz.myid.android.sdk

/**
 * The colour-scheme roles that the component defaults name.
 */
enum class ColorRole {
    Primary,
    Scrim,
}
