/*
 * Groups delivery and print settings decoded by Gson, nesting one TriaDelivery object.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName


/**
 * If accrual_of_interest is absent from the JSON, Gson leaves accrualOfInterest false rather than
 * failing.
 */
data class Tria(

	@SerializedName("delivery")
	val delivery: TriaDelivery,

	@SerializedName("accrual_of_interest")
	val accrualOfInterest: Boolean,

	@SerializedName("print_region")
	val printRegion: Int?,

	@SerializedName("country_code")
	val countryCode: String?,

	@SerializedName("pick_up_point")
	val pickUpPoint: String?,

	@SerializedName("region_id")
	val regionId: String?
)
