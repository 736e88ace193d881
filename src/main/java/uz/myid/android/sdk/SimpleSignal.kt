package uz.myid.android.sdk

/**
 * A signal that holds nothing beyond itself.
 */
class SimpleSignal : Signal
