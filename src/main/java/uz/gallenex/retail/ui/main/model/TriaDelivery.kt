/*
 * Holds a delivery location and time, with coordinates kept as strings as the JSON gives them.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName


data class TriaDelivery(

	@SerializedName("latitude")
	val latitude: String,

	@SerializedName("longitude")
	val longitude: String,

	@SerializedName("delivery_address")
	val delivery_address: String,

	@SerializedName("delivery_time")
	val delivery_time: String
)
