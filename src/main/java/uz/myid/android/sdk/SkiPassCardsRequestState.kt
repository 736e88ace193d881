/*
 * Models request states for ski-pass payment cards: empty, loading and failed singletons, plus a
 * loaded state carrying list items. The singletons print fixed names and return fixed hash codes,
 * and equals matches by type.
 */
package uz.myid.android.sdk

sealed interface SkiPassCardsRequestState {
    object EmptyRequest : SkiPassCardsRequestState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmptyRequest) return false
            return true
        }

        override fun hashCode(): Int = -626847659

        override fun toString(): String = "SkiPassCardsRequestEmpty"
    }

    object LoadingRequest : SkiPassCardsRequestState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadingRequest) return false
            return true
        }

        override fun hashCode(): Int = 855296580

        override fun toString(): String = "SkiPassCardsRequestLoading"
    }

    object FailedRequest : SkiPassCardsRequestState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FailedRequest) return false
            return true
        }

        override fun hashCode(): Int = 2059889205

        override fun toString(): String = "SkiPassCardsRequestFailed"
    }

    /**
     * LoadedRequest keeps default identity equality, so two loaded states with equal items are not
     * equal.
     */
    class LoadedRequest(savedPaymentListItems: ArrayList<ListItemPayload>) : SkiPassCardsRequestState {
        /**
         * The constructor's ArrayList is exposed through a read-only List type, but it is the same
         * instance, not a copy.
         */
        val paymentItems: List<ListItemPayload> = savedPaymentListItems
    }
}
