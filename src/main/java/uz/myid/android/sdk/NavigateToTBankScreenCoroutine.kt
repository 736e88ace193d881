package uz.myid.android.sdk

/**
 * Publishes ClientRequired only when checkClientRole returns true; otherwise nothing happens.
 */
suspend fun InternationalTransactionsRequestExecutor.navigateToTBankScreen() {
  if (checkClientRole()) {
    publish(ExecutorEvents.ClientRequired)
  }
}
