package uz.myid.android.sdk

data class RecipientFormState(
    val masterCard: ItemCounter? = null,
    val progressButton: Boolean = false,
    val loading: Boolean = false,
    val visibleLastRecipients: Boolean = true,
    val recipientParticipant: String? = null,
    val errorMessage: String? = null,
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
