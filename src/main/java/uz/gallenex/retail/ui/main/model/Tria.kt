package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.Jm4

/**
 * Only delivery and accrualOfInterest are required. The region, country, pick-up and print fields
 * may be null.
 */
data class Tria(

	@Jm4("delivery")
	val delivery: TriaDelivery,

	@Jm4("accrual_of_interest")
	val accrualOfInterest: Boolean,

	@Jm4("print_region")
	val printRegion: Int?,

	@Jm4("country_code")
	val countryCode: String?,

	@Jm4("pick_up_point")
	val pickUpPoint: String?,

	@Jm4("region_id")
	val regionId: String?
)
