package uz.myid.android.sdk

/**
 * Takes the events of the SDK.
 */
interface SdkEvents
