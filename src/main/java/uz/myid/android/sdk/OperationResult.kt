package uz.myid.android.sdk

/**
 * The result of an operation, wrapped as an action.
 */
interface OperationResult
