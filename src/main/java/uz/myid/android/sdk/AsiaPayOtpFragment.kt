/*
 * Runs the AsiaPay OTP confirmation screen on top of OtpConfirmationFragment. A component built
 * from AsiaPayOtpDeps and the fragment's parcelable AsiaPayOtpArgs supplies the store factory, the
 * dispatchers and the screen store. Events from the base screen become intents on that store. From
 * onCreate on, the store's labels are collected to open a cheque, exit through the session store,
 * or feed a message or restart back to the base screen. The arguments bundle must hold
 * AsiaPayOtpArgs under its class name, or the first read of the component or the screen state
 * throws.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.asia.pay.otp.api.args.AsiaPayOtpArgs
import uz.myid.android.sdk.AsiaPayOtpIntent as OtpIntent
import uz.myid.android.sdk.OtpEvent3 as OtpEvent

open class AsiaPayOtpFragment : OtpConfirmationFragment() {

    /**
     * The block resolves AsiaPayOtpDeps and pairs it with the screen arguments. If neither a
     * parent nor the fragment itself can supply them, it throws IllegalStateException.
     */
    private val widgetProvider: AsiaPayOtpComponent by ComponentHolder(this, AsiaPayOtpComponent::class.java.name) {
        val args = otpArgs()
        val scope = this

        // A provider must hand out the requested dependencies type or nothing at all
        fun lookUp(provider: DependenciesProvider): AsiaPayOtpDeps? {
            val found = findDependencies(provider, scope, AsiaPayOtpDeps::class.java)
            // A null result only means this provider has nothing, so the search goes on. A
            // non-null object of another type is treated as a wiring error and throws instead of
            // being skipped.
            if (found != null && found !is AsiaPayOtpDeps) {
                throw IllegalArgumentException(
                    "Another deps instance is associated instead of requested.\nRequested: " +
                        AsiaPayOtpDeps::class.java.name + ", received: " + found.javaClass.name
                )
            }
            return found as? AsiaPayOtpDeps
        }

        // Parents are searched first, the fragment itself is the fallback
        var deps: AsiaPayOtpDeps? = null
        // The nearest parent that yields a AsiaPayOtpDeps wins; the search stops at the first
        // non-null result.
        for (parent in parentsOf(this@AsiaPayOtpFragment)) {
            // A parent that implements AsiaPayOtpDeps is used as is, a DependenciesProvider is
            // asked through lookUp, and any other parent is passed over.
            deps = when (parent) {
                is AsiaPayOtpDeps -> parent
                is DependenciesProvider -> lookUp(parent)
                else -> null
            }
            if (deps != null) break
        }
        if (deps == null) {
            // The fallback works only if the fragment implements ComponentDependencies; otherwise
            // the cast yields null and the exception below is thrown.
            val self = this@AsiaPayOtpFragment as? ComponentDependencies
            deps = when (self) {
                is AsiaPayOtpDeps -> self
                is DependenciesProvider -> lookUp(self)
                else -> null
            } ?: throw IllegalStateException(
                AsiaPayOtpDeps::class.java.name + " can not be provided from the parent"
            )
        }
        AsiaPayOtpComponent(deps, args)
    }

    private val screenStore = LazyStore<AsiaPayOtpScreenStore>(this, AsiaPayOtpScreenStore::class.java.name, Lifecycle.State.CREATED) {
        widgetProvider.getWidgetState()
    }

    /**
     * The number is the plain concatenation of code and number with no separator, so code "12" and
     * number "345" give "12345". Input is capped at 6 characters.
     */
    override fun createScreenState(): OtpPhoneNumberState = OtpPhoneNumberState(
        phoneNumber = otpArgs().phone.code + otpArgs().phone.number,
        maxLength = 6,
    )

    /**
     * TimerCompleted and any other event are ignored, so nothing reaches the store for them.
     */
    override fun handleEffect(commands: OtpEvent) {
        when (commands) {
            is OtpEvent.ValueChanged -> screenStore.get().accept(OtpIntent.SubmitOtp(commands.value))
            OtpEvent.RequestOtp -> screenStore.get().accept(OtpIntent.RequestOtpCode)
            OtpEvent.ExitScreen -> screenStore.get().accept(OtpIntent.ExitScreen)
            OtpEvent.TimerCompleted -> {}
            else -> {}
        }
    }

    private fun otpArgs(): AsiaPayOtpArgs {
        val bundle = requireArguments()
        // requireArguments throws when no bundle was set, and requireNotNull throws when the
        // bundle lacks a parcelable under the args class name.
        return requireNotNull(
            BundleCompat.getParcelable(
                bundle,
                AsiaPayOtpArgs::class.java.name,
                AsiaPayOtpArgs::class.java
            )
        )
    }

    /**
     * Both getters go through the component on every read, so they also need the component to
     * resolve.
     */
    override val storeFactory: StoreFactory get() = widgetProvider.getStoreFactory()

    override val dispatchers: CoroutineDispatchers get() = widgetProvider.getDispatchers()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val labels = screenStore.get().toFlow()
        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED and is cancelled once it
            // falls below that state.
            labels.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect {
                when (it) {
                    is AsiaPayOtpLabel.OpenCheque -> widgetProvider.getSessionStore().openCheque(it.arg, requireActivity().getSupportFragmentManager())
                    AsiaPayOtpLabel.ExitOtpScreen -> widgetProvider.getSessionStore().exit()
                    AsiaPayOtpLabel.OtpCodeRequested -> {
                        dispatchStart()
                        dispatchClose()
                    }
                    is AsiaPayOtpLabel.ShowMessage -> dispatchCodeChanged(it.message)
                }
            }
        }
    }

}
