/*
 * Carries a display string tagged as either an error or plain text.
 */
package uz.myid.android.sdk

sealed interface Message2 {
    class ErrorMessage(val value: String) : Message2
    class TextMessage(val value: String) : Message2
}
