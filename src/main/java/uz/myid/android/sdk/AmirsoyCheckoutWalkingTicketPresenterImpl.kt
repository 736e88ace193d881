/*
 * Supplies the walking-ticket checkout screen's dependencies, and every getter reads from the
 * parent component on each access. The session getter wires a store: it creates the ticket API
 * from the parent's factory, then wraps it with the token provider, preferences, resources and
 * args in a ServiceContract.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import uz.gallenex.feature.amirsoy.checkout.walking.ticket.args.AmirsoyCheckoutWalkingTicketArgs

internal class AmirsoyCheckoutWalkingTicketPresenterImpl(
    val parent: AppComponent8,
    val args: AmirsoyCheckoutWalkingTicketArgs,
) : AmirsoyCheckoutWalkingTicketPresenter {

    override val dispatchers: DispatcherProvider
        get() = parent.dispatchers

    override val retrofit: ApiFactory
        get() = parent.retrofit

    override val navigator: WalkingTicketNavigator
        get() {
            val navigator = parent.navigator
            NullChecks.checkFromComponent(navigator)
            return navigator
        }

    override val tokenProvider: TokenProvider
        get() = parent.tokenProvider

    /**
     * Nothing is cached here, so each read builds a new API, service and store.
     */
    override val session: AmirsoyWalkingTicketStore
        get() {
            val tokenProvider = parent.tokenProvider
            val api = parent.retrofit.create(WalkingTicketApi::class.java)
            NullChecks.checkFromProvides(api)
            val service = ServiceContract(tokenProvider, api, parent.preferences, parent.resources, args)
            return AmirsoyWalkingTicketStore(args, service, LogSink(), parent.dispatchers, parent.resources)
        }

    override val resources: ResourceProvider
        get() = parent.resources

    override val preferences: SharedPreferences
        get() = parent.preferences
}
