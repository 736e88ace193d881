package uz.myid.android.sdk

/**
 * What a clear callback forwards to.
 */
interface ClearHandler {
    fun clear()
}
