package uz.myid.android.sdk

data class GoogleGeometry(
    @JsonField(value = "location")
    var location: Location2,
    @JsonField(value = "location_type")
    private var locationType: String,
    @JsonField(value = "viewport")
    private var viewport: Viewport,
) {
    /**
     * Prints "location_type" in JSON field naming rather than the property name.
     */
    override fun toString(): String =
        "Geometry(location=$location, location_type=$locationType, viewport=$viewport)"
}
