/*
 * Events for a ticket flow. Singleton objects cover leaving the screen, opening the selector, date
 * and payment screens, and retrying the tariff load. Classes carry a Long for a selected route,
 * ticket type, age or date.
 */
package uz.myid.android.sdk

sealed interface NavigationEvent8 {
	data object ExitScreen : NavigationEvent8
	data object OpenTicketTypeSelectorScreen : NavigationEvent8
	data object OpenRouteSelectorScreen : NavigationEvent8
	data object OpenAmirsoyPaymentScreen : NavigationEvent8
	data object OpenSelectDateScreen : NavigationEvent8
	data object OpenAgeSelectorScreen : NavigationEvent8
	data object RetryLoadTariffs : NavigationEvent8
	class RouteSelected(public val value: Long) : NavigationEvent8
	class TicketTypeSelected(public val value: Long) : NavigationEvent8
	class AgeSelected(public val value: Long) : NavigationEvent8
	class DateSelected(public val value: Long) : NavigationEvent8
}
