/*
 * Lists the three directions a message can take: sent, received or default.
 */
package uz.myid.android.sdk

enum class MessageDirection {
    SEND,
    RECEIVE,
    DEFAULT,
}
