/*
 * Wraps a single non-null card PAN string; as a plain class it compares by reference, not value.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

class RecipientCardPan(
    @SerializedName("recipientCardPan")
    val recipientCardPan: String
)
