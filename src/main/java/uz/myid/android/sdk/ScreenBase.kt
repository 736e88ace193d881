package uz.myid.android.sdk

/**
 * Base of a screen's state holder.
 */
abstract class ScreenBase
