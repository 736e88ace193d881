/*
 * One listed service with a Long category id, a service name and a method name, each mapped from
 * its matching key.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import com.google.gson.annotations.SerializedName


data class MyGovServicesResponse(
    @SerializedName("categoryId")
    val categoryId: Long,
    @SerializedName("serviceName")
    val serviceName: String,
    @SerializedName("methodName")
    val methodName: String,
)
