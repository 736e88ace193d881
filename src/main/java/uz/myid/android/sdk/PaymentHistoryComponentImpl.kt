/*
 * Supplies payment history dependencies by forwarding shared services to the parent
 * AppDependencies4 and building the presenter graph on request. getPresenter makes a localizer
 * from the language settings, a Retrofit TransactionHistoryApi, a repository and a tracker, then
 * joins them with the parent's dispatcher and the screen args. Each getPresenter call constructs a
 * new presenter, repository, tracker and localizer rather than reusing earlier ones.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit
import uz.gallenex.feature.amirsoy.payment.history.args.AmirsoyPaymentHistoryArgs

class PaymentHistoryComponentImpl(
    val parent: AppDependencies4,
    val args: AmirsoyPaymentHistoryArgs,
) : PaymentHistoryDependencies {
    override fun getDispatcher(): ContentSlot {
        return parent.getDispatcher()
    }

    override fun getPreferences2(): AnalyticsManager {
        return parent.getPreferences2()
    }

    override fun getRouter(): Retrofit {
        return parent.getRouter()
    }

    override fun getSettings(): LanguageManager {
        return parent.getSettings()
    }

    override fun getPreferences(): SharedPreferences {
        return parent.getPreferences()
    }

    override fun getPresenter(): PaymentHistoryPresenter {
        val localizer = PaymentHistoryLocalizer(parent.getSettings())
        val preferences = parent.getPreferences()
        val api = parent.getRouter().create(TransactionHistoryApi::class.java)
        // The provides-time null check runs on the Retrofit-created API before it is handed to the
        // repository.
        NullChecks.checkFromProvides(api)
        val repository = PaymentHistoryRepository(
            paymentHistoryLocalizer = localizer,
            sharedPreferences = preferences,
            paymentHistoryApiService = api,
            args = args,
        )
        val tracker = AmirsoyPaymentHistoryTracker(
            parent.getPreferences2(),
            args,
        )
        return PaymentHistoryPresenter(
            paymentHistoryRepository = repository,
            paymentHistoryTracker = tracker,
            dispatcher = parent.getDispatcher(),
            args = args,
        )
    }

    override fun getSettings2(): PaymentHistorySettings {
        // Settings come from the parent unchanged, passing the component-level null check before
        // they are returned.
        val settings = parent.getSettings2()
        NullChecks.checkFromComponent(settings)
        return settings
    }
}
