/*
 * Holds one wallet record and converts it to the SDK's WalletResponse3. Every field has a default,
 * so a Wallet can be built with no arguments. The class implements Serializable, and name is the
 * only field that can be changed after construction.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import java.io.Serializable
import uz.myid.android.sdk.SerializedName
import uz.myid.android.sdk.WalletResponse3

data class Wallet(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("username")
    val username: String? = "",

    @SerializedName("mfo")
    val mfo: String? = "",

    @SerializedName("account")
    val account: String = "",

    @SerializedName("currency")
    val currency: String? = "",

    @SerializedName("idOrder")
    val idOrder: String? = "",

    @SerializedName("name")
    var name: String? = "",

    @SerializedName("sgn")
    val sgn: String? = "",
    @SerializedName("bal")
    val bal: String? = "",

    @SerializedName("sout")
    val sOut: Double? = 0.0,

    @SerializedName("lDate")
    val lDate: String? = "",
    @SerializedName("dateOpen")
    val dateOpen: String? = "",

    @SerializedName("status")
    val status: String? = "",
) : Serializable {

    /**
     * Null name, username and mfo become empty strings. sOut is cut toward zero by toLong, so
     * 1234.99 gives 1234 and null stays null. currency and status are passed through as they are,
     * even when null.
     */
    fun toWalletResponse(): WalletResponse3 {
        return WalletResponse3(
            id = id,
            name = name ?: "",
            account = account,
            username = username ?: "",
            amount = sOut?.toLong(),
            partnerId = currency,
            unitId = status,
            currency = mfo ?: ""
        )
    }
}
