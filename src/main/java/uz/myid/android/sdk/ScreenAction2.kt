/*
 * Closed set of screen actions: the data objects take no arguments, while the classes carry the
 * Long id of the tariff, history entry, transfer or card to open, so a when over them can be
 * exhaustive.
 */
package uz.myid.android.sdk

internal sealed interface ScreenAction2 {
    data object OpenDateSelector : ScreenAction2
    data object OpenAgeSelectorScreen : ScreenAction2
    /**
     * A plain class, not a data class, so two instances with the same id are not equal.
     */
    class OpenTariffById(val id: Long) : ScreenAction2
    data object ExitScreen : ScreenAction2
    data object RetryLoadTariffs : ScreenAction2
    data object OpenTicketTypeSelector : ScreenAction2
    data object OpenRouteSelector : ScreenAction2
    data object OpenAmirsoyPaymentScreen : ScreenAction2
    class OpenHistoryById(val id: Long) : ScreenAction2
    class OpenTransferById(val id: Long) : ScreenAction2
    class OpenCardById(val id: Long) : ScreenAction2
    data object TrackScreenView : ScreenAction2
}
