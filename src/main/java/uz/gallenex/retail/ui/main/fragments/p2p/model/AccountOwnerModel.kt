package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


/**
 * Holds one field, read from the JSON key named in its SerializedName annotation; the name is never null.
 */
data class AccountOwnerModel (
    @SerializedName("accountHolderName")
    val accountHolderName: String
)
