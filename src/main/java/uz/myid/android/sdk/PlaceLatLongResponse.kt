/*
 * Gson response model holding place results and a status string. Equality and hashing compare both
 * fields. status is private, so outside code sees it only through toString.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

class PlaceLatLongResponse(
    @SerializedName("results")
    var results: List<PlaceResult>,

    @SerializedName("status")
    private var status: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceLatLongResponse) return false
        if (results != other.results) return false
        if (status != other.status) return false
        return true
    }
    override fun hashCode(): Int {
        var result = results.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
    override fun toString(): String {
        // The printed label is PlaceLatLong rather than the class name, which matters when
        // searching logs.
        return "PlaceLatLong(results=$results, status=$status)"
    }
}
