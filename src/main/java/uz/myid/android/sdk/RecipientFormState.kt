package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard

data class RecipientFormState(
    val masterCard: ItemCounter? = null,
    val progressButton: Boolean = false,
    val loading: Boolean = false,
    val visibleLastRecipients: Boolean = true,
    val recipientParticipant: String? = null,
    val errorMessage: String? = null,
    /** The user's cards and, of them, the cards in sums (the legacy money-send main view model sets both). */
    val cards: List<AbstractCard>? = null,
    val selfCards: List<AbstractCard>? = null,
) {
    /**
     * Prints under the name State instead of the class name, so logs show State(...); the field
     * order matches the constructor.
     */
    override fun toString(): String =
        "State(masterCard=" + masterCard + ", progressButton=" + progressButton +
            ", loading=" + loading + ", visibleLastRecipients=" + visibleLastRecipients +
            ", recipientParticipant=" + recipientParticipant + ", errorMessage=" + errorMessage + ")"
}
