package uz.myid.android.sdk

/**
 * Sealed set of check operations; CheckRequest is its only case.
 */
sealed interface CheckOperation {
    data object CheckRequest : CheckOperation

}
