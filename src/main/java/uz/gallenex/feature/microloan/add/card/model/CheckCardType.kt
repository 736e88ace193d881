/*
 * Maps an Nc0 card type onto this local enum, folding the two master card variants into
 * MASTER_CARD.
 */
package uz.gallenex.feature.microloan.add.card.model

import uz.myid.android.sdk.Nc0

enum class CheckCardType {
    HUMO_CARD,
    UZ_CARD,
    MASTER_CARD,
    VISA_CARD,
    UNKNOWN;

    companion object {
        /**
         * The when has no else branch, so it must cover every Nc0 entry; adding an entry to Nc0
         * breaks compilation until it is mapped here. A null input gives UNKNOWN.
         */
        fun getCheckCardType(cardType: Nc0?): CheckCardType {
            return when (cardType) {
                Nc0.HUMO -> {
                    HUMO_CARD
                }

                Nc0.MASTER_CARD,
                Nc0.MASTER_CARD_ALT -> {
                    MASTER_CARD
                }

                Nc0.VISA -> {
                    VISA_CARD
                }

                Nc0.UZCARD -> {
                    UZ_CARD
                }

                null -> {
                    UNKNOWN
                }
            }
        }
    }
}
