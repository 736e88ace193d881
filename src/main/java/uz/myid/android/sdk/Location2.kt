package uz.myid.android.sdk

data class Location2(
    @JsonKey(value = "lat")
    val lat: Double,
    @JsonKey(value = "lng")
    val lng: Double,
) {
    /**
     * Prints as "Location", not the class name.
     */
    override fun toString(): String = "Location(lat=$lat, lng=$lng)"
}
