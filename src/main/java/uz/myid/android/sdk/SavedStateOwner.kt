/*
 * A lifecycle owner that also exposes a saved state registry typed as HostComponent2.
 */
package uz.myid.android.sdk

interface SavedStateOwner : LifecycleOwner {
    val savedStateRegistry: HostComponent2
}
