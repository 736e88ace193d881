/*
 * Runs the SMS code confirmation step for changing a phone number on top of the shared OTP screen.
 * The view model is built lazily: its factory finds ChangePhoneNumberOtpDeps among the dependency
 * parents or on the fragment and wraps them in OtpViewModelImpl. The store is taken from that view
 * model, so the first store access also creates the view model. User events from the base screen
 * become store intents in handleEffect. Store news collected from onCreate goes either to the view
 * model's navigator or back into the base screen's dispatch methods.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.account.change.phone.number.otp.args.ChangePhoneNumberOtpArgs
import uz.myid.android.sdk.OtpEvent3 as OtpEvent

open class ChangePhoneNumberOtpFragment : OtpConfirmationFragment() {


    /**
     * The holder is keyed by the view model's class name, and the block below runs only when it
     * has to build a new instance.
     */
    private val viewModel by ComponentHolder<OtpViewModel>(this, OtpViewModel::class.java.name) {
        val scope = this
        val fragment = this@ChangePhoneNumberOtpFragment
        // requireArguments throws if the fragment has no arguments bundle, before the parcelable
        // lookup is ever reached.
        val bundle = fragment.requireArguments()
        // Fails when the fragment was opened without its arguments.
        val args: ChangePhoneNumberOtpArgs = requireNotNull(
            BundleCompat.getParcelable(
                bundle,
                ChangePhoneNumberOtpArgs::class.java.name,
                ChangePhoneNumberOtpArgs::class.java
            )
        )

        // Returns null when the container has nothing for this scope, so the search moves on to
        // the next candidate. It throws only when an object of some other type is registered in
        // that place.
        fun fromContainer(container: DependencyContainer): ChangePhoneNumberOtpDeps? {
            val found = container.findDependency(scope, ChangePhoneNumberOtpDeps::class.java)
            if (found != null && found !is ChangePhoneNumberOtpDeps) {
                throw IllegalArgumentException(
                    "Another deps instance is associated instead of requested.\nRequested: " +
                        ChangePhoneNumberOtpDeps::class.java.name + ", received: " + found.javaClass.name
                )
            }
            // After the check above, this is either the found deps or null.
            return found as? ChangePhoneNumberOtpDeps
        }

        // The parents are searched first, then the fragment itself.
        val deps = fragment.dependencyParents().firstNotNullOfOrNull { parent ->
            when (parent) {
                is ChangePhoneNumberOtpDeps -> parent
                is DependencyContainer -> fromContainer(parent)
                else -> null
            }
        } ?: when (val self = fragment as? Dependencies) {
            is ChangePhoneNumberOtpDeps -> self
            is DependencyContainer -> fromContainer(self)
            else -> null
        } ?: throw IllegalStateException(
            ChangePhoneNumberOtpDeps::class.java.name + " can not be provided from the parent"
        )
        // Reached only when deps were found; otherwise the IllegalStateException above is thrown
        // before construction.
        OtpViewModelImpl(deps)
    }

    /**
     * The factory reads viewModel, so the first get() builds the view model, the store or both.
     */
    private val storeHolder = StoreLazyDelegate<OtpStore>(
        this,
        OtpStore::class.java.name,
        Lifecycle.State.CREATED
    ) { viewModel.otpStore() }

    // The code goes to the number in the screen's arguments; it may be resent after 30 seconds.
    override fun createScreenState(): OtpPhoneNumberState = OtpPhoneNumberState(
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), ChangePhoneNumberOtpArgs::class.java.name, ChangePhoneNumberOtpArgs::class.java)
        ).phoneNumber,
        30,
        PageHeaderType.HeadingHeader(uz.anormobile.retail.R.string.otp_input_sms_confirmation),
        uz.anormobile.retail.R.string.otp_input_sent_to_number,
        6
    )

    /**
     * Delegates to the view model each time it is read.
     */
    override val storeFactory: StoreFactory
        get() = viewModel.storeFactory()

    /**
     * A new CoroutineDispatchers instance is created on every read.
     */
    override val dispatchers: CoroutineDispatchers
        get() = CoroutineDispatchers()

    /**
     * ValueChanged submits the entered code, RequestOtp reloads, and ExitScreen closes the screen.
     * TimerCompleted and any other event are ignored.
     */
    override fun handleEffect(commands: OtpEvent) {
        when (commands) {
            is OtpEvent.ValueChanged -> storeHolder.get().accept(OtpIntent.SubmitEnteredCode(commands.value))
            OtpEvent.RequestOtp -> storeHolder.get().accept(OtpIntent.Reload)
            OtpEvent.TimerCompleted -> {}
            OtpEvent.ExitScreen -> storeHolder.get().accept(OtpIntent.Close)
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calling get() here, right after super.onCreate, creates the store and view model early
        // if nothing has touched them yet.
        val newsFlow = storeHolder.get().newsFlow()
        val state = Lifecycle.State.CREATED
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least CREATED and stops
            // once the fragment is destroyed.
            newsFlow.flowWithLifecycle(lifecycle, state).collect { news: OtpNews ->
                    when (news) {
                        OtpNews.OkClicked -> viewModel.navigator().onOkClicked()
                        OtpNews.BackClicked -> viewModel.navigator().onBackClicked()
                        is OtpNews.ShowError -> dispatchCodeChanged(news.message)
                        // A reload calls dispatchStart and then dispatchClose, always in that
                        // order.
                        OtpNews.OtpReloaded -> {
                            dispatchStart()
                            dispatchClose()
                        }
                    }
            }
        }
    }

}
