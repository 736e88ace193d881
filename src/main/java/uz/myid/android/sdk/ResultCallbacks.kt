package uz.myid.android.sdk

/**
 * The callbacks that a screen's results are sent to.
 */
interface ResultCallbacks
