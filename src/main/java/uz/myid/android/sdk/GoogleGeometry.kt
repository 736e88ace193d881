/*
 * Gson-mapped geometry result; toString prints the JSON key location_type rather than the property
 * name.
 */
package uz.myid.android.sdk

data class GoogleGeometry(
    @SerializedName(value = "location")
    var location: Location2,
    @SerializedName(value = "location_type")
    private var locationType: String,
    @SerializedName(value = "viewport")
    private var viewport: Viewport,
) {
    override fun toString(): String =
        "Geometry(location=$location, location_type=$locationType, viewport=$viewport)"
}
