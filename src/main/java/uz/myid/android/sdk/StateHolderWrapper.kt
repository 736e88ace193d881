package uz.myid.android.sdk

/**
 * Marker that holds a [LongWrapper].
 *
 * @property holder the wrapped value.
 */
internal class StateHolderWrapper(
    val holder: LongWrapper
) : Marker
