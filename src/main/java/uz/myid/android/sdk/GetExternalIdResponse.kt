package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

/** The answer of ClientAuthApi.getExternalId: the external id that the identification check gives. */
data class GetExternalIdResponse(
    @SerializedName("externalId") val externalId: String?,
)

typealias ExternalIdResponse = GetExternalIdResponse
