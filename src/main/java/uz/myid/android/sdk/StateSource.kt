package uz.myid.android.sdk

interface StateSource {
    /**
     * The delivery detail's store, and what the component takes from its parent.
     */
    val stateFlow: InstallmentDeliveryDetailStore
    val dispatcher: StoreFactory
    val retrofit: RetrofitBuilder
    val schedulers: CoroutineDispatchers
    fun getRouter(): DeliveryRouter
}
