package uz.myid.android.sdk

/**
 * DEFAULT is the state before any operation has started.
 */
internal enum class OperationStatus {
    SUCCESS,
    PROGRESS,
    CANCELLED,
    DEFAULT
}
