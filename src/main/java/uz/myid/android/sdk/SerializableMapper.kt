package uz.myid.android.sdk

import java.io.Serializable

/**
 * Turns a continuation into a Serializable result, or null when there is none.
 */
interface SerializableMapper {
    fun map(continuation: Continuation2): Serializable?
}
