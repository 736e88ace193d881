/*
 * Builds the delivery-detail screen's store from a parent component and the screen arguments.
 * Every read of stateFlow creates a new API, repository, actor and store. The actor's navigation
 * goes to the parent's router, while the store factory, Retrofit and schedulers pass straight
 * through from the parent. The store starts with a DeliveryDetailState holding only the delivery
 * id and is bootstrapped with the Init action.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.installment.delivery.detail.args.InstallmentDeliveryDetailArgs
import uz.gallenex.feature.installment.delivery.detail.data.model.DeliveryDetail

class InstallmentDeliveryDetailComponent(
    val parentComponent: InstallmentParentComponent,
    val args: InstallmentDeliveryDetailArgs,
) : StateSource {

    /**
     * This is a getter, not a stored value, so two reads yield two independent stores with
     * separate actors.
     */
    override val stateFlow: InstallmentDeliveryDetailStore
        get() {
            val parent = parentComponent
            val parentSchedulers = parent.schedulers
            val parentRetrofit = parent.retrofit
            val api = parentRetrofit.create(DeliveryDetailApi::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(api)
            val deliveryRepository = DeliveryDetailRepositoryImpl(api)
            val actor = InstallmentDeliveryDetailActor(
                coroutineDispatchers = parentSchedulers,
                deliveryDetailRepository = deliveryRepository,
            )
            // navigate is bound to the router fetched at this moment.
            actor.navigator = getRouter()::navigate
            val logger = Logger4()
            val parentDispatcher = parent.dispatcher
            return InstallmentDeliveryDetailStore(args, actor, logger, parentDispatcher)
        }
    override val dispatcher: StoreFactory
        get() = parentComponent.dispatcher
    override val retrofit: Retrofit
        get() = parentComponent.retrofit
    override val schedulers: CoroutineDispatchers
        get() = parentComponent.schedulers

    override fun getRouter(): DeliveryRouter {
        val router = parentComponent.getRouter()
        // Dagger's check throws NullPointerException when the parent returns null, so a missing
        // router fails here rather than later during navigation.
        dagger.internal.Preconditions.checkNotNullFromComponent(router)
        return router
    }
}

/**
 * Delegates every Store call to the one that storeFactory creates. The executor factory returns
 * the single actor passed in, and the logger is the only observer.
 */
public class InstallmentDeliveryDetailStore(
	args: InstallmentDeliveryDetailArgs,
	executor: DeliveryDetailExecutor,
	observer: Logger4,
	storeFactory: StoreFactory,
) : CardSelectionBridge, Store<DeliveryEvent2, DeliveryDetailState, InstallmentDeliveryDetailLabel> by storeFactory.createStoreWithObservers(
	initialState = DeliveryDetailState(
		deliveryDetail = DeliveryDetail(
			id = args.deliveryId,
		),
	),
	bootstrapper = SimpleBootstrapper(DeliveryDetailAction.Init),
	executorFactory = { executor },
	observers = setOf(observer),
	reducer = DeliveryDetailReducer
)
