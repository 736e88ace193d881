package uz.myid.android.sdk

/**
 * Holds whether an error happened.
 */
interface ErrorStateOwner {
    var hasError: Boolean
}
