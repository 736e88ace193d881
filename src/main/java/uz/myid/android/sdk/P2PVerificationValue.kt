/*
 * Wraps a P2PVerificationInfo as a data class value that implements EmptyContract.
 */
package uz.myid.android.sdk

data class P2PVerification(
    val value: P2PVerificationInfo
) : EmptyContract
