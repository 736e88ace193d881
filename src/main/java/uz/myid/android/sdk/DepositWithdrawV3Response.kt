/*
 * Gson-mapped response body for the v3 deposit/withdraw call, with JSON keys bound by the
 * SerializedName annotations. Only data is readable from outside. The other fields are private and
 * serve only equality, hashing and the text form. Every field starts as null, so any key missing
 * from the JSON stays null.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

class DepositWithdrawV3Response {
    @SerializedName("error")
    private val error: Any? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("code")
    private val code: Long? = null

    @SerializedName("details")
    private val details: Any? = null

    /**
     * This is the only public field, so callers read the payload through data alone.
     */
    @SerializedName("data")
    val data: DepositWithdrawV3Data? = null

    @SerializedName("success")
    private val success: Boolean? = null

    @SerializedName("timeout")
    private val timeout: Boolean? = null

    /**
     * Two responses are equal when all seven fields match by equals. A null field matches only
     * another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DepositWithdrawV3Response) return false

        return details == other.details &&
                data == other.data &&
                error == other.error &&
                timeout == other.timeout &&
                success == other.success &&
                message == other.message &&
                code == other.code
    }

    /**
     * Hashes the same seven fields in the same order as equals, with the 31 multiplier and 0 for
     * null, so equal responses get equal hashes.
     */
    override fun hashCode(): Int {
        var result = details?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (timeout?.hashCode() ?: 0)
        result = 31 * result + (success?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields are printed in the order used by equals, not in declaration order.
     */
    override fun toString(): String =
        "DepositWithDrawV3Response(" +
                "details=$details, " +
                "data=$data, " +
                "error=$error, " +
                "timeout=$timeout, " +
                "success=$success, " +
                "message=$message, " +
                "code=$code" +
                ")"
}
