/*
 * Contract for owners that expose an OrbitContainer typed by state and side effect.
 */
package uz.myid.android.sdk

interface StateContainerOwner<STATE : Any, SIDE_EFFECT : Any> {
    val container: OrbitContainer<STATE, SIDE_EFFECT>
}
