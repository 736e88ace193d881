/*
 * Wraps document data under MessageContent; autoLoadCreateUser sends only its userInfo.
 */
package uz.gallenex.retail.ui.auth.remote.model

import uz.myid.android.sdk.SerializedName

data class CreateUserRequest(
    @SerializedName("MessageContent")
    val userInfo: CreateUserMessageContent
)
