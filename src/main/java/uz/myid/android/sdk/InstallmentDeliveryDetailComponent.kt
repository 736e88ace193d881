package uz.myid.android.sdk

import uz.gallenex.feature.installment.delivery.detail.args.InstallmentDeliveryDetailArgs

/**
 * Child component for the delivery detail screen; it forwards dispatcher, retrofit and schedulers
 * from the parent.
 */
class InstallmentDeliveryDetailComponent(
    val parentComponent: InstallmentParentComponent,
    val args: InstallmentDeliveryDetailArgs,
) : StateSource {

    override val stateFlow: InstallmentDeliveryDetailStore
        get() {
            val parent = parentComponent
            val parentSchedulers = parent.schedulers
            val parentRetrofit = parent.retrofit
            val api = parentRetrofit.create(DeliveryDetailApi::class.java)
            DaggerChecks.checkFromProvides(api)
            val deliveryRepository = DeliveryDetailRepositoryImpl(api)
            val actor = InstallmentDeliveryDetailActor(
                schedulers = parentSchedulers,
                deliveryDetailRepository = deliveryRepository,
            )
            val logger = Logger4()
            val parentDispatcher = parent.dispatcher
            return InstallmentDeliveryDetailStore(args, actor, logger, parentDispatcher)
        }
    override val dispatcher: StoreFactory
        get() = parentComponent.dispatcher
    override val retrofit: RetrofitBuilder
        get() = parentComponent.retrofit
    override val schedulers: CoroutineDispatchers
        get() = parentComponent.schedulers

    override fun getRouter(): DeliveryRouter {
        val router = parentComponent.getRouter()
        // Rejects a null router coming from the parent.
        DaggerChecks.checkFromComponent(router)
        return router
    }
}
