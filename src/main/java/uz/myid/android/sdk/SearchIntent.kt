/*
 * Lists the intents a search screen handles as a sealed set, so a when over them can be
 * exhaustive: navigation and setup objects, query changes and clears, input clicks, and selection
 * of a recipient with an optional note or of a merchant.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.model.Recipient

sealed interface SearchIntent {

    object StartIntent : SearchIntent

    object BackIntent : SearchIntent

    object CloseIntent : SearchIntent

    class RecipientSelectedIntent(val recipient: Recipient, val note: String?) : SearchIntent

    data object TrackScreenView : SearchIntent

    data object Init : SearchIntent

    class QueryChanged(val query: String) : SearchIntent

    data object ClearQuery : SearchIntent

    data object InputClicked : SearchIntent

    class MerchantClicked(val merchant: uz.gallenex.feature.myhome.search.merchant.data.model.Merchant) : SearchIntent
}
