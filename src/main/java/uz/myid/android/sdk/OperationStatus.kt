/*
 * Lists an operation's states: success, in progress, cancelled or default.
 */
package uz.myid.android.sdk

enum class OperationStatus {
    SUCCESS,
    PROGRESS,
    CANCELLED,
    DEFAULT
}
