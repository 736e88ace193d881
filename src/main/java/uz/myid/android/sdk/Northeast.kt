package uz.myid.android.sdk

/**
 * Latitude/longitude pair serialized as lat and lng, both defaulting to zero.
 */
data class Northeast(

	@field:SerializedName("lat")
	private var lat: Double = 0.0,

	@field:SerializedName("lng")
	private var lng: Double = 0.0
)
