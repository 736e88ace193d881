/*
 * Adapts a SessionDependencies container to the AmirsoyTicketDetailsComponent contract for one
 * ticket-details screen. Each property getter reads through to the session container on every
 * access. createPresenter wires a presenter from the stored args, a TicketDetailsExecutor built
 * over settings, preferences and a Retrofit-created TransactionHistoryApi, a new CallbackAdapter,
 * and the dispatcher as router.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit
import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs

class AmirsoyTicketDetailsComponentImpl(
    private val component: SessionDependencies,
    private val args: AmirsoyTicketDetailsArgs
) : AmirsoyTicketDetailsComponent {
    override val router: ContentSlot
        get() = component.dispatcher

    override val retrofit: Retrofit
        get() = component.retrofit

    override val client: LanguageManager
        get() = component.settings

    /**
     * Unlike the other getters, the store is passed through NullChecks.checkComponentValue on
     * every read.
     */
    override val dataSource: AmirsoyTicketDataSource get() = NullChecks.checkComponentValue(component.store)

    override val preferences: SharedPreferences
        get() = component.preferences

    /**
     * Each call builds a fresh presenter and executor, and asks Retrofit for a new
     * TransactionHistoryApi implementation.
     */
    override fun createPresenter(): AmirsoyTicketDetailsPresenter {
        return AmirsoyTicketDetailsPresenter(
            args = args,
            executor = TicketDetailsExecutor(
                settings = component.settings,
                api = NullChecks.checkProvided(
                    component.retrofit.create(TransactionHistoryApi::class.java),
                ),
                sharedPreferences = component.preferences,
            ),
            recordApi = CallbackAdapter(),
            router = component.dispatcher,
        )
    }
}
