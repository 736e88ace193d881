/*
 * Carries one nciClientId and has no @SerializedName, so its key follows the serializer's own
 * field naming.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

data class SyncWalletRequest(
    val nciClientId: String
)
