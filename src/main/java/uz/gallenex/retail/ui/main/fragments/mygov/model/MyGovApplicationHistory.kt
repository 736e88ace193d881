/*
 * One past application as Gson maps it: creation time, PDF download link and method name, all kept
 * as strings.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import com.google.gson.annotations.SerializedName


data class MyGovApplicationHistory (
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("downloadPdfUrl")
    val downloadPdfUrl: String,
    @SerializedName("methodName")
    val methodName: String
)
