/*
 * Gives the installment add-card screen its dependencies, forwarding most of them unchanged from
 * the parent and passing authStorage through ComponentPreconditions.requireFromComponent before
 * returning it. The navigator getter builds a new store wrapper on every read. It creates
 * PaymentApi2 and CreditApi from the parent's Retrofit, wraps CreditApi and the card repository in
 * an InstallmentAddCardRepository, and collects two intent processors into a set. It then passes
 * that set, the args, a FeatureObserver on the parent's apiClient and the deviceInfo to the
 * wrapper.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.installment.add.card.args.InstallmentAddCardArgs

class InstallmentAddCardComponent(
    private val parentComponent: InstallmentAddCardDeps,
    private val installmentArgs: InstallmentAddCardArgs
) : DepositNavigationContract {

    override val authStorage: AuthStorage
        get() {
            val storage = parentComponent.authStorage
            ComponentPreconditions.requireFromComponent(storage)
            return storage
        }
    override val deviceInfo: StoreFactory get() = parentComponent.deviceInfo
    override val apiClient: AnalyticsManager get() = parentComponent.apiClient
    override val localCache: Retrofit get() = parentComponent.localCache
    override val analytics: LanguageManager get() = parentComponent.analytics
    override val paymentService: ResourceManager get() = parentComponent.paymentService
    override val sessionData: LegacySessionData get() = parentComponent.sessionData
    override val config: CardRepository2 get() = parentComponent.config
    override val preferences: SharedPreferences get() = parentComponent.preferences
    override val router: InstallmentAddCardRouter get() = parentComponent.router

    override val navigator: InstallmentAddCardStoreWrapper
        get() {
            // collects the store's intent processors
            val processorsBuilder = HashSetBuilder.newBuilder(2)
            val component = parentComponent
            // localCache is a Retrofit, so create builds an implementation of the PaymentApi2
            // interface, which is then passed to requireFromProvides.
            val paymentApi = component.localCache.create(PaymentApi2::class.java)
            ComponentPreconditions.requireFromProvides(paymentApi)
            val sharedPreferences = component.preferences
            val session = component.sessionData
            val payments = component.paymentService
            val cardRepository = component.config
            val creditApi = component.localCache.create(CreditApi::class.java)
            ComponentPreconditions.requireFromProvides(creditApi)
            // The repository pairs the card repository taken from config with the CreditApi
            // created just above.
            val installmentRepository = InstallmentAddCardRepository(cardRepository, creditApi)
            val languageManager = component.analytics
            processorsBuilder.add(
                InstallmentIntentProcessor(
                    paymentApi,
                    sharedPreferences,
                    session,
                    payments,
                    installmentRepository,
                    languageManager
                )
            )
            processorsBuilder.add(CardExpiryInputHandler())
            // The builder was sized for two entries, the same as the number of processors added
            // above.
            val processors = processorsBuilder.build()
            val signal = FeatureObserver(component.apiClient)
            return InstallmentAddCardStoreWrapper(installmentArgs, processors, signal, component.deviceInfo)
        }
}
