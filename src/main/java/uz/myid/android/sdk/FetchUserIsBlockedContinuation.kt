/*
 * Emits the repository's status flag as ActiveChanged on success; a failure is ignored.
 */
package uz.myid.android.sdk

suspend fun FetchUserIsBlocked.fetchUserIsBlocked() {
    repository.get().getStatusFlag().fold(
        onFailure = { },
        onSuccess = {
            emitAction(BottomSheetAction.ActiveChanged(it))
        }
    )
}
