/*
 * Request body that carries only a method name under "methodName".
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.SerializedName

data class DefaultDataRequest(
    @SerializedName("methodName")
    val methodName: String
)
