/*
 * Sealed action type with one case, which delivers an OperationResult.
 */
package uz.myid.android.sdk

sealed interface ResultAction2 {
    data class OnResult(val result: OperationResult) : ResultAction2
}
