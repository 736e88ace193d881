/*
 * Latitude and longitude pair, serialized as lat and lng and printed as Location(...).
 */
package uz.myid.android.sdk

data class Location2(
    @SerializedName(value = "lat")
    val lat: Double,
    @SerializedName(value = "lng")
    val lng: Double,
) {
    override fun toString(): String = "Location(lat=$lat, lng=$lng)"
}
