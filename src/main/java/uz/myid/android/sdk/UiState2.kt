/*
 * Screen states for a merchant list. Only Content carries data: the wrapped merchant items.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.parent.recipient.data.model.item.MerchantListWrapper

sealed interface UiState2 {
    data object Loading : UiState2
    data object Idle : UiState2
    data object Empty : UiState2
    data object Error : UiState2
    data class Content(val items: MerchantListWrapper) : UiState2
}
