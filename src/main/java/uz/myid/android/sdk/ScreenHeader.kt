package uz.myid.android.sdk

/**
 * The header that a screen model provider gives its screen.
 */
interface ScreenHeader
