/*
 * Wraps event data as a screen event named "Payment", passing null as the third argument.
 */
package uz.myid.android.sdk

class PaymentEvent(event: EventData) : ScreenEvent18(event.value, "Payment", null)
