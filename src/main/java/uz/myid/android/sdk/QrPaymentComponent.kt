/*
 * Dependency component for the QR payment main screen. Most members pass straight through to
 * parentComponent. The uiState and requireRouter members return the parent's router after checking
 * it with NullChecks.fromComponent. The events member builds the full screen stack from the
 * parent's dependencies.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.qrpayment.main.args.QrPaymentMainArgs

internal class QrPaymentComponent(
    private val parentComponent: CardQRScreenComponent,
    private val args: QrPaymentMainArgs
) : QrPaymentMainComponent {

    /**
     * Returns the same router as requireRouter, checked the same way.
     */
    override val uiState: TezQrPayActions
        get() {
            val actions = parentComponent.requireRouter()
            NullChecks.fromComponent(actions)
            return actions
        }

    override val dispatcher: StoreFactory
        get() = parentComponent.dispatcher

    override val storage: AnalyticsManager
        get() = parentComponent.storage

    override val retrofit: RestClient
        get() = parentComponent.retrofit

    override val preferences: FeatureConfig
        get() = parentComponent.preferences

    override val serializer: ResourceManager
        get() = parentComponent.serializer

    /**
     * Nothing is cached here. Each read creates a new CardQrApi, view model and
     * QrPaymentStoreWrapper, so repeated reads give distinct instances.
     */
    override val events: QrPaymentStoreWrapper
        get() = parentComponent.run {
            val qrApi = retrofit.create(CardQrApi::class.java)
            NullChecks.fromProvides(qrApi)
            val mainViewModel = QrPaymentMainViewModel(
                qrApi = qrApi,
                navigator = navigator,
                preferences = serializer,
                sharedPrefs = preferences,
                args = args,
            )
            // The view model handles UI events, while analytics go through a QrPaymentEventHandler
            // built on storage and args.
            QrPaymentStoreWrapper(
                uiEventHandler = mainViewModel,
                eventHandler = QrPaymentEventHandler(storage, args),
                storeFactory = dispatcher,
                args = args,
            )
        }

    override val navigator: CardManager2
        get() = parentComponent.navigator

    override fun requireRouter(): TezQrPayActions {
        val actions = parentComponent.requireRouter()
        NullChecks.fromComponent(actions)
        return actions
    }
}
