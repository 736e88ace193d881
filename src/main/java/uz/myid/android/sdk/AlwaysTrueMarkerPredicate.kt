/*
 * Marker predicate that accepts every map marker it receives.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.model.Marker

object AlwaysTrueMarkerPredicate : (Marker) -> Boolean {
    override fun invoke(marker: Marker): Boolean = true
}
