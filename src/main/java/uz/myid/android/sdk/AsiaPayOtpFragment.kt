package uz.myid.android.sdk

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.asia.pay.otp.api.args.AsiaPayOtpArgs

open class AsiaPayOtpFragment : OtpConfirmationFragment() {

    /**
     * The component is built once and cached under this class name; the dependency lookup below
     * runs only when it is first created.
     */
    private val widgetProvider: WidgetProvider by ComponentHolder(this, WidgetProvider::class.java.name) {
        val args = otpArgs()
        val scope = this

        // A provider must hand out the requested dependencies type or nothing at all
        fun lookUp(provider: DependenciesProvider): NavigationHost? {
            val found = findDependencies(provider, scope, NavigationHost::class.java)
            // A provider that returns some other dependency type is a wiring error, so it fails
            // loudly instead of silently falling through to the next parent.
            if (found != null && found !is NavigationHost) {
                throw IllegalArgumentException(
                    "Another deps instance is associated instead of requested.\nRequested: " +
                        NavigationHost::class.java.name + ", received: " + found.javaClass.name
                )
            }
            return found as? NavigationHost
        }

        // Parents are searched first, the fragment itself is the fallback
        var deps: NavigationHost? = null
        // The nearest parent that yields a NavigationHost wins; the search stops at the first
        // non-null result.
        for (parent in parentsOf(this@AsiaPayOtpFragment)) {
            deps = when (parent) {
                is NavigationHost -> parent
                is DependenciesProvider -> lookUp(parent)
                else -> null
            }
            if (deps != null) break
        }
        if (deps == null) {
            // The fragment itself is tried only when no parent supplies one; if that also fails,
            // creation throws.
            val self = this@AsiaPayOtpFragment as? ComponentDependencies
            deps = when (self) {
                is NavigationHost -> self
                is DependenciesProvider -> lookUp(self)
                else -> null
            } ?: throw IllegalStateException(
                NavigationHost::class.java.name + " can not be provided from the parent"
            )
        }
        AsiaPayOtpComponent(deps, args)
    }

    /**
     * The store comes from the component and is tied to the CREATED state, so it exists before
     * onCreate subscribes to its labels.
     */
    private val screenStore = LazyStore<ScreenStore>(this, ScreenStore::class.java.name, Lifecycle.State.CREATED) {
        widgetProvider.getWidgetState()
    }

    override fun getArgs(): OtpPhoneNumberState = OtpPhoneNumberState(
        phoneNumber = otpArgs().phone.number,
        phoneCode = otpArgs().phone.code,
    )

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
        // The arguments must hold AsiaPayOtpArgs under its class name; a missing entry throws
        // rather than returning null.
        return requireNotNull(
            ParcelableCompat.getParcelable(
                bundle,
                AsiaPayOtpArgs::class.java.name,
                AsiaPayOtpArgs::class.java
            )
        )
    }

    override fun getStoreFactory(): StoreFactory = widgetProvider.getStoreFactory()

    override fun getDispatchers(): AnalyticsHolder = widgetProvider.getDispatchers()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val labels = screenStore.get().toFlow()
        lifecycleScope.launch {
            // Labels are collected only while the fragment is at least CREATED, so navigation
            // effects stop once it is destroyed.
            labels.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).collect {
                when (it) {
                    is AsiaPayOtpLabel.OpenCheque -> widgetProvider.getSessionStore().openCheque(it.arg, requireActivity().getSupportFragmentManager())
                    AsiaPayOtpLabel.ExitOtpScreen -> widgetProvider.getSessionStore().exit()
                    AsiaPayOtpLabel.OtpCodeRequested -> {
                        // A requested code restarts the flow: start is dispatched before close.
                        dispatchStart()
                        dispatchClose()
                    }
                    is AsiaPayOtpLabel.ShowMessage -> dispatchCodeChanged(it.message)
                }
            }
        }
    }

}
