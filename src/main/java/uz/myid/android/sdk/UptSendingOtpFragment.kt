/*
 * OTP confirmation screen for a sending flow: it reads its arguments from the fragment bundle,
 * builds an OtpPresenter from the found UptSendingOtpDeps, and gets an ActionStore2 through that
 * presenter's getConfig. UI events become store actions in handleEffect, while onCreate collects
 * the store's effects to update the code, show or dismiss the cheque, or close the screen.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.gallenex.feature.upt.sending.otp.args.UptSendingOtpArgs

class UptSendingOtpFragment : OtpConfirmationFragment() {

    private val depsHolder: DepsLazy<ConfigProvider> =
        DepsLazy(this, ConfigProvider::class.java.name) {
            val bindArgs = readArgs()

            findDeps<UptSendingOtpDeps>(this@UptSendingOtpFragment).let {
                OtpPresenter(deps = it, args = bindArgs)
            }
        }

    private val storePresenter: StoreLazyDelegate<ActionStore2> =
        StoreLazyDelegate(this, ActionStore2::class.java.name, Lifecycle.State.CREATED) {
            depsHolder.value
                .getConfig()
        }

    override fun createScreenState(): OtpPhoneNumberState {
            val default = readArgs().defaultOtp
            return OtpPhoneNumberState(default.phoneNumber, 6)
        }

    override fun handleEffect(commands: OtpEvent3) {
        // Only three events are forwarded: a changed value is submitted, a resend request resets
        // the code, and leaving the screen clears it; any other event is ignored.
        when (commands) {
            is OtpEvent3.ValueChanged -> {
                storePresenter.get().accept(OtpAction4.SubmitOtp(commands.value))
            }

            is OtpEvent3.RequestOtp -> {
                storePresenter.get().accept(OtpAction4.ResetOtp)
            }

            is OtpEvent3.ExitScreen -> {
                storePresenter.get().accept(OtpAction4.ClearOtp)
            }

            else -> {}
        }
    }

    private fun readArgs(): UptSendingOtpArgs {
        // requireArguments throws if no bundle was set, and requireNotNull throws if no
        // UptSendingOtpArgs is stored under its class-name key.
        val bundle = requireArguments()
        return requireNotNull(
            BundleCompat.getParcelable(bundle, UptSendingOtpArgs::class.java.name, UptSendingOtpArgs::class.java)
        )
    }

    override val storeFactory: StoreFactory get() = depsHolder.value.storeFactory

    override val dispatchers: CoroutineDispatchers get() = depsHolder.value.dispatchers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            storePresenter
                .get()
                .toFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    when (it) {
                        is OtpEffect.CodeChanged -> {
                            dispatchCodeChanged(it.code)
                        }

                        is OtpEffect.ShowCheque -> {
                            depsHolder.value.deposit.showSendingCheque(
                                arg = it.arg,
                                supportFragmentManager = requireActivity().supportFragmentManager,
                            )
                        }

                        is OtpEffect.DismissSending -> {
                            depsHolder.value.deposit.dismissSendingCheque()
                        }

                        is OtpEffect.Finish -> {
                            dispatchStart()
                            dispatchClose()
                        }
                    }
                }
        }
    }
}
