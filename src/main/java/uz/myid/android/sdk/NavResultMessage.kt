/*
 * Sealed message type; Holder is a case that carries a NavResult.
 */
package uz.myid.android.sdk

sealed interface NavResultMessage {
    class Holder(
        val navResult: NavResult,
    ) : NavResultMessage
}
