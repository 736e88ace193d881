package uz.myid.android.sdk

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import uz.gallenex.feature.payments.data.model.Recipient

/**
 * The host of the on-spot payments screen: what a chosen recipient, a search or a back step of
 * that screen leads to.
 */
interface PaymentSearchListener {
    fun navigateBack()
    fun onRecipientSelected(recipient: Recipient)
    fun navigateToRecipient(recipient: Recipient, paymentType: String?)
    fun navigateToSearch(query: String?)
}

/** The on-spot screen's location request, counted as the payments tab's geo event. */
typealias PermissionKind = PaymentsAnalyticsEvent

fun Analytics.requestPermission(kind: PermissionKind) = trackPaymentsEvent(kind)

/** A visit of the payments section. */
fun Analytics.trackScreen() = trackSection(AnalyticsSection.PAYMENT)

/** Hands each value of [flow] to [consumer] while [owner] is at least started. */
fun <T> collectFlow(flow: Flow<T>, owner: LifecycleOwner, consumer: (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { consumer(it) }
        }
    }
}

/** Takes a fragment's back presses over while its owner lives. */
class BackPressRegistrar(private val fragment: Fragment) {
    fun register(owner: LifecycleOwner, onBack: () -> Unit) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(owner) { onBack() }
    }
}

val Fragment.backPressHandler: BackPressRegistrar
    get() = BackPressRegistrar(this)

/** What the on-spot payments screen takes from its host: the app's services that its store uses. */
interface PaymentRecipientKey : BaseComponent {
    fun analyticsManager(): AnalyticsManager
    fun retrofitBuilder(): Retrofit
    fun languageManager(): LanguageManager
    fun coroutineDispatchers(): CoroutineDispatchers
    fun resourceManager(): ResourceManager
}
