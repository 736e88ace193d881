/*
 * Holds a selected date so that one suspend call loads its tariffs.
 */
package uz.myid.android.sdk

class TicketDateSelectCoroutine2(
    private val executor: SkiPassCardViewModel,
    private val selectedDate: Long,
) {
    suspend fun loadSelectedDate() {
        executor.loadTariffs(selectedDate)
    }
}
