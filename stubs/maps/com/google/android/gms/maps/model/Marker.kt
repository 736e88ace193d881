// Stand-in for Google Maps' Marker (com.google.android.gms:play-services-maps, which no registry
// here serves): a marker placed on a map, handed to the map's marker callbacks.
package com.google.android.gms.maps.model

class Marker
