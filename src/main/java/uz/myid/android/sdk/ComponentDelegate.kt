package uz.myid.android.sdk

import android.content.Context
import com.google.android.gms.location.LocationServices
import uz.gallenex.feature.payments.argument.MainPaymentArgs

class ComponentDelegate(
    @JvmField val parentComponent: HostProvider,
    @JvmField val paymentArgs: MainPaymentArgs,
    router: StoreFactory
) : ScreenStateHolder4 {

    /**
     * The StoreFactory argument is stored under the wider BaseStoreFactory type that the store
     * holder expects.
     */
    @JvmField
    val router: BaseStoreFactory = router

    override fun getNavigator(): RouterHolder {
        return parentComponent.getNavigator()
    }

    override fun getPreferences2(): AnalyticsManager {
        return parentComponent.getPreferences2()
    }

    override fun getRouter(): ApiRetrofit {
        return parentComponent.getRouter()
    }

    override fun getSettings(): LanguageManager {
        return parentComponent.getSettings()
    }

    override fun getApplicationContext(): Context {
        return parentComponent.getApplicationContext()
    }

    override fun getBinding(): AnalyticsHolder {
        return parentComponent.getBinding()
    }

    override fun getImageLoader(): FeatureConfig {
        return parentComponent.getImageLoader()
    }

    override fun getScreenState(): PaymentMainStoreHolder {
        // Each call builds a new store holder with a new executor, repository and location client;
        // nothing is cached between calls.
        return with(parentComponent) {
            PaymentMainStoreHolder(
                executor = PaymentsExecutor(
                    preferencesManager2 = getBinding(),
                    cardsRouter = getImageLoader(),
                    configurationManager = getSettings(),
                    router = getNavigator(),
                    paymentsRepo = PaymentRepository(
                        getRouter().create(
                            PaymentApi::class.java
                        ),
                        getBinding()
                    ),
                    paymentApi = getRouter().create(PaymentApi::class.java),
                    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(
                        getApplicationContext()
                    )
                ),
                tracker = AnalyticsTracker(getPreferences2()),
                storeFactory = this@ComponentDelegate.router,
                paymentArgs = this@ComponentDelegate.paymentArgs,
                cardsRouter = getImageLoader()
            )
        }
    }
}
