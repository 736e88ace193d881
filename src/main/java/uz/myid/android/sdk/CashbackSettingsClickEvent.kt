/*
 * Analytics event for a cashback settings click. Its parameters are written by one
 * CashbackEventBuilder created at construction.
 */
package uz.myid.android.sdk

internal class CashbackSettingsClickEvent(card: String?, flow: String?, status: Boolean) : AnalyticsEvent2(4, "card_settings_cashback_click", "Settings") {
	val handler: CashbackEventBuilder = CashbackEventBuilder(flow, card, status)

	override val params: Function1<MessageSink, Unit> get() {
		return handler
	}
}
