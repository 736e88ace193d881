package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

/**
 * Marker interface exposing a companion key.
 */
interface Holder2 : CoroutineContext.Element {

    /**
     * The companion object named Holder serves as the key for this element type.
     */
    companion object Holder
}
