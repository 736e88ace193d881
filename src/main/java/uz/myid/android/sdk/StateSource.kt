package uz.myid.android.sdk

interface StateSource : StateOwner {
    /**
     * The star projection leaves the element type of the returned component open to callers.
     */
    fun stateFlow(): InstallmentDeliveryDetailComponent<*>
}
