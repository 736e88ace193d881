// Stand-in for Google Maps' IndoorBuilding (com.google.android.gms:play-services-maps, which no registry
// here serves): a building with indoor levels, handed to the indoor-level callbacks.
package com.google.android.gms.maps.model

class IndoorBuilding
