package uz.myid.android.sdk

import gallenex.legacy.insurances.presenter.screens.chechvehicle.CheckVehicleEvent

interface VehicleCheckContract {
    /**
     * Screen state and one-off events are separate streams so events are not replayed as state.
     */
    val state: StateStream<TechPassportState>
    fun onEvent(): StateStream<CheckVehicleEvent>
    /**
     * Each input callback takes the raw text for one field; refresh reruns the check.
     */
    fun onVinInput(value: String)
    fun onPlateInput(value: String)
    fun onDocumentInput(value: String)
    fun refresh()
}
