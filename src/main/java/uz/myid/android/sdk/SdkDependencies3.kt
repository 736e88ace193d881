package uz.myid.android.sdk

/**
 * What the SDK gives to a state provider.
 */
interface SdkDependencies3
