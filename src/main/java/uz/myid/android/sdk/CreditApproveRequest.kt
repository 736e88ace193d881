/*
 * Serializable body for a credit approval that maps each Kotlin property to its snake_case JSON
 * key.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three living-address fields default to null, so they may be left out; id, phone number and
 * comment must be given.
 */
@Serializable
class CreditApproveRequest(
	@SerialName("id")
	val id: Long,
	@SerialName("region_living")
	val regionLiving: String? = null,
	@SerialName("district_living")
	val districtLiving: String? = null,
	@SerialName("address")
	val address: String? = null,
	@SerialName("phone_number")
	val phoneNumber: String,
	@SerialName("client_comment")
	val clientComment: String
)
