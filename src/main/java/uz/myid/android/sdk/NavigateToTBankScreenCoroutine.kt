/*
 * Publishes the ClientRequired effect only when checkClientRole returns true; otherwise the call
 * does nothing.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.IntlTransactionsEffect as ExecutorEvents

internal suspend fun InternationalTransactionsRequestExecutor.navigateToTBankScreen() {
  if (checkClientRole()) {
    publish(ExecutorEvents.ClientRequired)
  }
}
