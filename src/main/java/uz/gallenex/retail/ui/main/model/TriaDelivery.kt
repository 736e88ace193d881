package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.Jm4

/**
 * Coordinates are strings, not numbers. All four fields must be present and non-null.
 */
data class TriaDelivery(

	@Jm4("latitude")
	val latitude: String,

	@Jm4("longitude")
	val longitude: String,

	@Jm4("delivery_address")
	val delivery_address: String,

	@Jm4("delivery_time")
	val delivery_time: String
)
