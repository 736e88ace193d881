/*
 * Indoor level listener whose activation callback ignores every building.
 */
package uz.myid.android.sdk

import com.google.android.gms.maps.model.IndoorBuilding

object NoOpIndoorLevelListener : IndoorLevelListener {
	override fun onIndoorLevelActivated(building: IndoorBuilding) {}
}
