/*
 * Turns navigation events from a flow into screen changes for a PayFragment, collecting only while
 * the given lifecycle is at least minState. Each event type leads to one action: exiting, opening
 * the payment result or redirecting through the fragment's navigator, or opening transfer
 * confirmation, option selection or card screens. The results of those last three screens go to
 * handlers tied to the fragment's view lifecycle, and a support call event opens the phone dialer.
 */
package uz.myid.android.sdk

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects the navigation events of [PayFragment] while its lifecycle is at least
 * [minState] and dispatches each of them to the fragment's navigators.
 */
class PayFlowCollector(
    private val flow: Flow<NavigationEvent>,
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: PayFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; collection runs in whatever coroutine calls this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // flowWithLifecycle cancels collection when the lifecycle falls below minState and starts
        // collecting the upstream flow again once it gets back there, so navigation never runs on
        // a stopped screen.
        flow.flowWithLifecycle(lifecycleOwner.lifecycle, minState)
            .collect(FlowCollectorAdapter({ value: NavigationEvent ->
                when (value) {
                    // Exit screen handling
                    NavigationEvent.ExitScreen -> fragment.component.navigator.exit()

                    // Payment result handling
                    is NavigationEvent.PaymentResult -> fragment.requireActivity()
                        .supportFragmentManager.let { fragmentManager ->
                            fragment.component.navigator.open(
                                PaymentResultScreen(
                                    fragmentManager,
                                    value.payResponse,
                                    value.receipt
                                )
                            )
                        }

                    // Transfer confirmation handling
                    is NavigationEvent.TransferConfirmation -> fragment.component.navigator.openTransferConfirmation(value.args)
                        .load(fragment.viewLifecycleOwner, NavResultHandler5(fragment))

                    // Option selection handling
                    is NavigationEvent.SelectOption -> fragment.component.navigator.openOptionSelection(value.args)
                        .load(fragment.viewLifecycleOwner, NavResultIgnore)

                    // Card operations handling
                    is NavigationEvent.OpenWithArgs -> fragment.component.cardNavigator
                        .open(value.args).load(
                            fragment.viewLifecycleOwner,
                            CardResultHandler(fragment)
                        )

                    // Redirection
                    is NavigationEvent.Redirect -> fragment.component.navigator.redirect(value.target)

                    // Open the dialer with the given number
                    is NavigationEvent.CallSupport -> {
                        // ACTION_DIAL only opens the dialer with the number filled in; it places
                        // no call by itself.
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse(value.phoneNumber)

                        // run makes startActivity the fragment's own method, which needs the
                        // fragment to be attached to a host.
                        fragment.run {
                            // startActivity throws ActivityNotFoundException if no app handles the
                            // dial intent; the event is then dropped.
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                }
            }, DefaultFlowHandler))
    }
}
