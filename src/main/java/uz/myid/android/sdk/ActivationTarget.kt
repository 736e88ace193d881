package uz.myid.android.sdk

/**
 * What an [Activatable] is activated for.
 */
interface ActivationTarget
