/*
 * Holds a list of recipient details with response status fields, read by serialized name; outside
 * code can read only the list and the success flag.
 */
package uz.myid.android.sdk

class DataListResponse {
    @SerializedName("data") private var data: List<RecipientDetail> = emptyList()

    fun getData(): List<RecipientDetail> = data

    @SerializedName("details") private var details: String? = null

    /**
     * Unless it is set, success is false.
     */
    @SerializedName("success") private var success: Boolean = false

    fun isSuccess(): Boolean = success

    @SerializedName("message") private var message: String = ""

    @SerializedName("code") private var code: Int = 0

    @SerializedName("timeout") private var timeout: Boolean = false

    @SerializedName("error") private var error: String? = null

}
