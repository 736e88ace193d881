package uz.myid.android.sdk

import android.view.View

/**
 * Обработчик нажатия: отправляет [ContactSuccessSaveClickEvent] в шину событий.
 */
internal class ViewClickHandler6(
    val host: ChequeFragment4
) : (View) -> Unit {
    /**
     * Each click sends a new event instance; nothing here deduplicates repeated taps.
     */
    override fun invoke(view: View) {
        host.getEventBus().send(event = ContactSuccessSaveClickEvent())
    }
}
