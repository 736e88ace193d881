package uz.myid.android.sdk

class DataListResponse {
    /**
     * Only data and success are readable; the other fields can be set only through JSON.
     */
    @JsonName("data") private var data: List<RecipientDetail> = emptyList()

    fun getData(): List<RecipientDetail> = data

    @JsonName("details") private var details: String? = null

    @JsonName("success") private var success: Boolean = false

    /**
     * success defaults to false when the field is absent.
     */
    fun isSuccess(): Boolean = success

    @JsonName("message") private var message: String = ""

    @JsonName("code") private var code: Int = 0

    @JsonName("timeout") private var timeout: Boolean = false

    @JsonName("error") private var error: String? = null

}
