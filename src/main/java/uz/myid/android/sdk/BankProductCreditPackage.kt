/*
 * Holds one credit package record from an API response that either Gson or kotlinx.serialization
 * can read, with every field except id nullable.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isPackage needs a kotlinx SerialName: every other property name already equals its Gson
 * key, so both libraries read the same JSON keys.
 */
@Serializable
class BankProductCreditPackage(
    @SerializedName("grace")
    private val grace: String?,

    @SerializedName("id")
    private val id: Int,

    @SerialName("package")
    @SerializedName("package")
    private val isPackage: Boolean?,

    @SerializedName("loanPayment")
    private val loanPayment: String?,

    @SerializedName("lossRate")
    private val lossRate: String?,

    @SerializedName("packageName")
    private val packageName: String?,

    @SerializedName("packagePayment")
    private val packagePayment: String?,

    @SerializedName("rate")
    private val rate: String?,

    @SerializedName("spsRrate")
    private val spsRrate: String?,

    @SerializedName("term")
    private val term: String?
) : ApiResponse
