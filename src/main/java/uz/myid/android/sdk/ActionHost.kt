package uz.myid.android.sdk

/**
 * Performs its action when asked.
 */
interface ActionHost<A, B> {
    fun perform()
}
