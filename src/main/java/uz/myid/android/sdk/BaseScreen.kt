package uz.myid.android.sdk

/**
 * Base of a screen.
 */
abstract class BaseScreen
