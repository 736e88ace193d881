package uz.myid.android.sdk

sealed interface ChatLinkState {


    class EnabledState(val chatId: Long? = null, val phoneNumber: String? = null) :
        ChatLinkState, IdentifiedValue {

        override fun getName(): String? {
            return phoneNumber
        }

        override fun getValue(): Long? {
            return chatId
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Enabled and disabled never compare equal, even with identical fields, since each
            // checks only its own class.
            if (other !is EnabledState) return false

            if (chatId != other.chatId) return false
            if (phoneNumber != other.phoneNumber) return false

            return true
        }

        override fun hashCode(): Int {
            // Fields are combined with the usual 31 multiplier and a null counts as 0, so two null
            // fields hash to 0, consistent with equals.
            var result = chatId?.hashCode() ?: 0
            result = 31 * result + (phoneNumber?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Enabled(chatId=$chatId, phoneNumber=$phoneNumber)"
        }


    }

    class DisabledState(val chatId: Long? = null, val phoneNumber: String? = null) :
        ChatLinkState, IdentifiedValue {

        override fun getName(): String? {
            return phoneNumber
        }

        override fun getValue(): Long? {
            return chatId
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisabledState) return false

            if (chatId != other.chatId) return false
            if (phoneNumber != other.phoneNumber) return false

            return true
        }

        override fun hashCode(): Int {
            var result = chatId?.hashCode() ?: 0
            result = 31 * result + (phoneNumber?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Disabled(chatId=$chatId, phoneNumber=$phoneNumber)"
        }


    }

    /**
     * This variant is not an IdentifiedValue, so code reading a name or value must handle it
     * separately.
     */
    class NewState(val redirectLink: String?) : ChatLinkState {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewState) return false

            if (redirectLink != other.redirectLink) return false

            return true
        }

        override fun hashCode(): Int {
            return redirectLink?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "New(redirectLink=$redirectLink)"
        }


    }


}
