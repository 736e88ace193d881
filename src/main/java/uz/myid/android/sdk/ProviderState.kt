package uz.myid.android.sdk

/**
 * The state that a state provider gives out.
 */
interface ProviderState
