package uz.myid.android.sdk

/**
 * The source whose events a throttle spaces out.
 */
interface ThrottleSource
