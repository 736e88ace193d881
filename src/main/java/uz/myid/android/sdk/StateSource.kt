package uz.myid.android.sdk

import retrofit2.Retrofit

interface StateSource {
    /**
     * The delivery detail's store, and what the component takes from its parent.
     */
    val stateFlow: InstallmentDeliveryDetailStore
    val dispatcher: StoreFactory
    val retrofit: Retrofit
    val schedulers: CoroutineDispatchers
    fun getRouter(): DeliveryRouter
}
