/*
 * Suspending shortcut that calls the three-argument checkUserStatus with null for each argument.
 */
package uz.myid.android.sdk

suspend fun AuthWaitingUiExecutor.checkUserStatus() {
    checkUserStatus(null, null, null)
}
