package uz.myid.android.sdk

/**
 * The direction a layout runs in.
 */
enum class DirectionType {
    LTR,
    RTL,
}
