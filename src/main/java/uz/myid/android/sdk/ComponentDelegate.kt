/*
 * Exposes a parent HostProvider's dependencies through ScreenStateHolder4 and assembles a payment
 * store holder from them. Every overridden property except screenState forwards to the same-named
 * property of parentComponent. screenState combines those forwarded dependencies with the stored
 * StoreFactory and payment arguments to build a PaymentsExecutor, a PaymentObserver and a
 * PaymentMainStoreHolder.
 */
package uz.myid.android.sdk

import android.content.Context
import com.google.android.gms.location.LocationServices
import retrofit2.Retrofit
import uz.gallenex.feature.payments.argument.MainPaymentArgs

internal class ComponentDelegate(
    @JvmField val parentComponent: HostProvider,
    @JvmField val paymentArgs: MainPaymentArgs,
    router: StoreFactory
) : ScreenStateHolder4 {

    /**
     * The StoreFactory argument that the store holder builds its store with.
     */
    private val storeFactory: StoreFactory = router

    override val navigator: ValueProvider
        get() = parentComponent.navigator

    override val preferences2: AnalyticsManager
        get() = parentComponent.preferences2

    override val router: Retrofit
        get() = parentComponent.router

    override val settings: LanguageManager
        get() = parentComponent.settings

    override val applicationContext: Context
        get() = parentComponent.applicationContext

    override val binding: CoroutineDispatchers
        get() = parentComponent.binding

    override val imageLoader: FeatureConfig
        get() = parentComponent.imageLoader

    /**
     * Nothing is cached: each read builds a new executor, observer and holder and calls
     * router.create twice, so a caller that needs one holder should keep the result.
     */
    override val screenState: PaymentMainStoreHolder
        get() {
        // Within with(parentComponent), unqualified names such as binding and router resolve to
        // the parent's members, while this@ComponentDelegate selects the delegate's own
        // storeFactory and paymentArgs.
        return with(parentComponent) {
            PaymentMainStoreHolder(
                executor = PaymentsExecutor(
                    preferencesManager2 = binding,
                    cardsRouter = imageLoader,
                    configurationManager = settings,
                    router = navigator,
                    paymentsRepo = PaymentCategoryRepository(
                        router.create(
                            PaymentApi::class.java
                        ),
                        binding
                    ),
                    paymentApi = router.create(PaymentApi::class.java),
                    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
                        applicationContext
                    )
                ),
                observer = PaymentObserver(preferences2),
                storeFactory = this@ComponentDelegate.storeFactory,
                args = this@ComponentDelegate.paymentArgs,
                featureConfig = imageLoader
            )
        }
    }
}
