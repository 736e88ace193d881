/*
 * Forwards the selected date's millisecond timestamp to the executor so it loads tariffs.
 */
package uz.myid.android.sdk

public suspend fun handleTicketDateSelect(
  executor: SkiPassVoucherExecutor,
  selectedDateTimestampMs: Long,
) {
  executor.loadSkiPassTariffs(selectedDateTimestampMs)
}
