package uz.myid.android.sdk

/**
 * Whether a screen waits for an answer.
 */
data class WaitingState(val waiting: Boolean)
