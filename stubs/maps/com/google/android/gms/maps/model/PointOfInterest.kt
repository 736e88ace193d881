// Stand-in for Google Maps' PointOfInterest (com.google.android.gms:play-services-maps, which no registry
// here serves): a place of interest on the map (its position, place id and name), handed to the POI click
// listener.
package com.google.android.gms.maps.model

class PointOfInterest(@JvmField val latLng: LatLng, @JvmField val placeId: String, @JvmField val name: String)
