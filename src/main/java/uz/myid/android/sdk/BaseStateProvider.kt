package uz.myid.android.sdk

/**
 * Base of what gives out a view state.
 */
interface BaseStateProvider
