/*
 * Three receiver kinds: INITIAL, RECEIVER and OTHER.
 */
package uz.myid.android.sdk

enum class ReceiverKind {
    INITIAL,
    RECEIVER,
    OTHER
}
