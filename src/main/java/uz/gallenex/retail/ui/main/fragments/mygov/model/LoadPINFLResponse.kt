/*
 * Response whose "details" key holds a PinflDetails value, declared non-null.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.SerializedName

data class LoadPINFLResponse(
    @SerializedName("details")
    val details: PinflDetails
)
