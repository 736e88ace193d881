/*
 * A NavResult carrying a card's PAN, expiry and type as plain strings.
 */
package uz.myid.android.sdk

sealed interface CardEvent : NavResult {
    class CardDetails2(
        val cardPan: String,
        val cardExpire: String,
        val cardType: String,
    ) : CardEvent
}
