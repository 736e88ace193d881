package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.model.Recipient

sealed interface SearchIntent {

    object StartIntent : SearchIntent

    object BackIntent : SearchIntent

    object CloseIntent : SearchIntent

    /**
     * The note may be null when the recipient is chosen without one.
     */
    class RecipientSelectedIntent(val recipient: Recipient, val note: String?) : SearchIntent

    data object TrackScreenView : SearchIntent
}
