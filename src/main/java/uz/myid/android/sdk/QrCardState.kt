/*
 * Immutable state for a screen that shows a QR code and a selected card, with separate loading
 * flags for the code and the cards, the code's total lifetime next to its remaining countdown, and
 * a flag for when no cards exist.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard

data class QrCardState(
    val qrLoading: Boolean,
    val cardLoading: Boolean,
    val qrCodeText: String?,
    val expireTimeInSeconds: Int,
    val remainingTimeInSeconds: Int,
    val selectedCard: AbstractCard?,
    val cardsNotExists: Boolean,
) {
    /** The screen's first state: nothing loaded yet, no code and no card chosen. */
    constructor(qrLoading: Boolean, cardLoading: Boolean) :
        this(qrLoading, cardLoading, null, 0, 0, null, false)

    /**
     * Custom toString that lists all seven properties in declaration order under the label shown.
     */
    override fun toString(): String =
        "AnorGoState(qrLoading=$qrLoading, cardLoading=$cardLoading, qrCodeText=$qrCodeText, " +
            "expireTimeInSeconds=$expireTimeInSeconds, remainingTimeInSeconds=$remainingTimeInSeconds, " +
            "selectedCard=$selectedCard, cardsNotExists=$cardsNotExists)"
}
