/*
 * Transaction is a serializable record of one payment transaction, with each field read from the
 * JSON key named in its @SerializedName. Every field but id is nullable, and itemType is the only
 * mutable one. It derives two display values: an "HH:mm" time cut from date, and a resource id for
 * the card brand chosen from cardType or card-number prefixes.
 */
package uz.gallenex.retail.ui.main.fragments.new_monitoring.model

import java.io.Serializable
import uz.anormobile.retail.R
import uz.myid.android.sdk.SerializedName

data class Transaction(
    @SerializedName("id") val id: Long,
    @SerializedName("amount") val amount: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("bmId") val bmId: String?,
    @SerializedName("cardBankName") val cardBankName: String?,
    @SerializedName("cardType") val cardType: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("comment") val comment: String?,
    @SerializedName("commission") val commission: String?,
    @SerializedName("inAppTrans") val inAppTrans: Boolean?,
    @SerializedName("chequeId") val chequeId: Long?,
    @SerializedName("logoUrl") val logoUrl: String?,
    @SerializedName("merchant") val merchant: String?,
    @SerializedName("terminal") val terminal: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("outletName") val outletName: String?,
    @SerializedName("paymentType") val paymentType: String?,
    @SerializedName("receiverCard") val receiverCard: String?,
    @SerializedName("receiverName") val receiverName: String?,
    @SerializedName("senderCard") val senderCard: String?,
    @SerializedName("senderName") val senderName: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("transactionType") val transactionType: String?,
    @SerializedName("transactionExternalId") val transactionExternalId: String?,
    @SerializedName("clientTranId") val clientTranId: String?,
    @SerializedName("canRepeat") val canRepeat: Boolean?,
    @SerializedName("canFavourite") val canFavourite: Boolean?,
    @SerializedName("itemType") var itemType: Int?,
    @SerializedName("maskedPan") val maskedPan: String?,
    @SerializedName("senderAmount") val senderAmount: String?,
    @SerializedName("senderCurrency") val senderCurrency: String?,
    @SerializedName("receiverAmount") val receiverAmount: String?,
    @SerializedName("receiverCurrency") val receiverCurrency: String?
): Serializable{
    // "HH:mm" taken from the date, which is either "dateTtime" or "date time"
    val timeSeparately: String
        get() {
            // Any exception returns "Error" instead of throwing, such as a null date (date!!
            // fails), a date with no time part, or a time with no colon.
            return try {
                when {
                    date?.contains("T") == true -> {
                        // Only the first two colon-separated parts are kept, so "...T14:30:00.000"
                        // gives "14:30" and seconds or fractions are dropped.
                        date.split("T")[1].split(":").let {
                            "${it[0]}:${it[1]}"
                        }
                    }
                    else -> {
                        // For the space form, "... 09:05:12" gives "09:05". A date with no space
                        // has no index 1, so the catch returns "Error".
                        date!!.split(" ")[1].split(":").let {
                            "${it[0]}:${it[1]}"
                        }
                    }
                }
            } catch (e: Exception) {
                "Error"
            }
        }

    // The branches are checked in order and the first match wins. Either card's prefix counts, so
    // a "9860" receiver with a "55" sender gives ic_humo. When nothing matches, the result is
    // R.color.white, a color rather than a drawable.
    fun imageViewIcon() = if (this.cardType == "HUMO" ||
        this.receiverCard?.startsWith("9860") == true ||
        this.senderCard?.startsWith("9860") == true
    )  R.drawable.ic_humo
    else if (this.cardType == "UZCARD" ||
        this.receiverCard?.startsWith("8600") == true ||
        this.senderCard?.startsWith("8600") == true)
        R.drawable.ic_uzcard
    else if (this.cardType == "MASTERCARD" ||
        this.receiverCard?.startsWith("55") == true ||
        this.senderCard?.startsWith("55") == true)
        R.drawable.ic_mastercard
    else if (this.cardType == "ACCOUNT" ||
        this.receiverCard?.startsWith("2") == true ||
        this.senderCard?.startsWith("2") == true) R.drawable.ic_wallet
    else R.color.white
}
