package uz.myid.android.sdk

/**
 * Exposes the store that holds a screen's state and one-off side effects.
 */
interface StateContainerOwner<STATE, SIDE_EFFECT> {
    val container: StoreDelegate<STATE, SIDE_EFFECT>
}
