/*
 * Wraps one non-null card token under the SerializedName key token.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.SerializedName

data class DeleteCardRequest(
    @SerializedName("token")
    val token: String
)
