/*
 * Gson body holding one method name under the key "methodName".
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import com.google.gson.annotations.SerializedName


data class MethodNameRequest(
    @SerializedName("methodName")
    val methodName: String
)
