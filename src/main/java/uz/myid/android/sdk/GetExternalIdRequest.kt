/*
 * Request body carrying one external id, serialized under the field name val1.
 */
package uz.myid.android.sdk

data class GetExternalIdRequest(
    @SerializedName("val1")
    val externalId: String,
)
