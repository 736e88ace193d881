/*
 * Gson request body for an installment application: the process name is constant, loan date and
 * status stay null, and device ID and language come from the constructor.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

class InstallmentApplication(deviceId: String?, language: String) {
    @SerializedName("process_name")
    private val processName: String = "InstallmetDbo"

    @SerializedName("loan_date")
    private val loanDate: String? = null

    @SerializedName("application_status")
    private val applicationStatus: Int? = null


    @SerializedName("device_id")
    private val deviceId: String? = deviceId

    @SerializedName("language")
    private val language: String = language
}
