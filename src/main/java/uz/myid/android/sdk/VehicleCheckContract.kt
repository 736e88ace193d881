package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.chechvehicle.CheckVehicleEvent

interface VehicleCheckContract {
    /**
     * Screen state and one-off events are separate streams so events are not replayed as state.
     */
    val state: Flow<TechPassportState>
    val effects: Flow<CheckVehicleEvent>
    /**
     * Each input callback takes the raw text for one field; submit runs the check.
     */
    fun onVinInput(value: String)
    fun onPlateInput(value: String)
    fun onDocumentInput(value: String)
    fun submit()
}

/** The check screen's "next" button: runs the check. */
fun VehicleCheckContract.nextPage() = submit()
