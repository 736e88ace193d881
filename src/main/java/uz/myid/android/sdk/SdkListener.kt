package uz.myid.android.sdk

/**
 * Combines event callbacks with ownership of a coroutine scope.
 */
interface SdkListener: SdkEvents, CoroutineScopeOwner
