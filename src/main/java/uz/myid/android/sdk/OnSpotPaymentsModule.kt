/*
 * Supplies the on-spot payments screen with its dependencies. Shared services are read straight
 * from the gateway. The built factory holds the screen arguments, the payments resource and a
 * registry of two executors. The recipients executor gets its API from the gateway's Retrofit
 * instance, so the gateway must be able to supply one whenever a factory is created.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.payments.onspot.args.OnSpotPaymentsArgs

internal class OnSpotPaymentsModule(
    private val gateway: PaymentRecipientKey,
    private val args: OnSpotPaymentsArgs,
    private val paymentsResource: ContentSlot
) : OnSpotPaymentsComponent {

    override fun analyticsManager(): AnalyticsManager {
        return gateway.analyticsManager()
    }

    override fun retrofitBuilder(): Retrofit {
        return gateway.retrofitBuilder()
    }

    override fun languageManager(): LanguageManager {
        return gateway.languageManager()
    }

    override fun coroutineDispatchers(): CoroutineDispatchers {
        return gateway.coroutineDispatchers()
    }

    override fun resourceManager(): ResourceManager {
        return gateway.resourceManager()
    }

    /**
     * A new factory is built on every call, and with it fresh executors and a Retrofit
     * API instance.
     */
    override fun createFactory(): OnSpotPaymentsFactory {
        return OnSpotPaymentsFactory(
            viewModelFactory = ComponentRegistry2.create(2).apply {
                // The intent executor takes no dependencies. Only the recipients executor below
                // needs services from the gateway.
                add(OnSpotPaymentsIntentExecutor())
                add(
                    OnSpotPaymentsRecipientsExecutor(
                        coroutineDispatchers = gateway.coroutineDispatchers(),
                        recipientApi = gateway.retrofitBuilder().create(RecipientLocationApi::class.java),
                        resourceManager = gateway.resourceManager(),
                        languageManager = gateway.languageManager(),
                    )
                )
            }.build(),
            analyticsTracker = object : AnalyticsMessageSink {},
            paymentsResource = paymentsResource,
            args = args
        )
    }
}
