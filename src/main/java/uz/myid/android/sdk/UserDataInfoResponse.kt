/*
 * Serializable response with an optional list of user data info models; a missing data field
 * decodes as null by default.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uz.gallenex.feature.microloan.parameters.data.model.UserDataInfoModel

@Serializable
@SerialName("uz.gallenex.feature.microloan.parameters.data.datasource.rest.response.UserDataInfoResponse")
internal class UserDataInfoResponse(val data: List<UserDataInfoModel>? = null)
