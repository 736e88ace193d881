package uz.myid.android.sdk

import uz.gallenex.feature.installment.delivery.detail.args.InstallmentDeliveryDetailArgs
import uz.gallenex.feature.installment.delivery.detail.data.model.DeliveryDetail

/**
 * All Store calls go to a store that starts with only the delivery id from args and dispatches
 * Init at start-up.
 */
public class InstallmentDeliveryDetailComponent(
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
	bootstrapper = SimpleBootstrapper(InstallmentDeliveryDetailAction.Init),
	executorFactory = { executor },
	observers = setOf(observer),
	reducer = DeliveryDetailReducer.instance
)
