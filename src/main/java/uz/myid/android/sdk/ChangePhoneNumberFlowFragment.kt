/*
 * Runs the change-phone-number flow. It builds its component from the dependencies located by
 * findDeps and publishes that component to child screens under three dependency keys. It also
 * turns view-model effects into navigation. In onCreate it collects the store's effect flow and
 * maps each effect to one of two kinds of action: pushing or popping a screen on the component's
 * navigator, or showing or dismissing the component's dialog controller. The view model is
 * obtained through a holder bound to the CREATED lifecycle state, so the store exists before the
 * collection in onCreate starts.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.account.change.phone.number.otp.args.ChangePhoneNumberOtpArgs
import uz.gallenex.feature.account.change.phone.number.success.args.ChangePhoneNumberSuccessArgs

class ChangePhoneNumberFlowFragment : ContainerFragment(), DepsProvider {
    val component: ChangePhoneNumberFlowComponent by bindDeps {
        ChangePhoneNumberFlowComponentImpl(findDeps<ChangePhoneNumberFlowDeps>(this@ChangePhoneNumberFlowFragment))
    }

    override fun createNavigator() = component.accountRepository

    private val lifecycleHolder = lifecycleHolder<ChangePhoneNumberViewModel>(Lifecycle.State.CREATED) {
        component.viewModel
    }

    // Dependencies this flow hands to its child screens
    override val dependencies by lifecycleScopedDeps { map ->
        map[ChangePhoneNumberDeps::class.java] = component
        map[ChangePhoneNumberOtpDeps::class.java] = component
        map[ChangePhoneNumberSuccessDeps::class.java] = component
    }

    /**
     * Returns the same map built for dependencies, so lookups made through depsMap see exactly the
     * three entries registered above.
     */
    override fun depsMap(): Map<Class<out BaseComponent>, BaseComponent> = dependencies

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val effects = lifecycleHolder.store.toFlow()
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least CREATED and cancels
            // collection when it drops below, so effects are not handled after the fragment is
            // destroyed.
            effects.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect { effect ->
                    when (effect) {
                        ChangePhoneNumberViewEffect.ExitFlow -> component.dialogController.dismiss()

                        is ChangePhoneNumberViewEffect.OpenInfoScreen -> component.navigator
                            .pushScreenSingle(ChangePhoneNumberInfoScreen())

                        // Leaving the info screen pops the navigator back to its root screen
                        // rather than removing just the top screen.
                        ChangePhoneNumberViewEffect.ExitInfoScreen -> component.navigator.popToRoot()

                        ChangePhoneNumberViewEffect.OpenOtpScreen -> component.navigator
                            .pushScreenSingle(
                                screen = ChangePhoneNumberOtpScreen(
                                    ChangePhoneNumberOtpArgs(""),
                                ),
                            )

                        ChangePhoneNumberViewEffect.ExitOtpScreen -> component.navigator
                            .pushScreen(screen = ChangePhoneNumberInfoScreen())

                        ChangePhoneNumberViewEffect.OpenSuccessScreen -> component.navigator
                            .pushScreenSingle(
                                screen = ChangePhoneNumberSuccessScreen(
                                    ChangePhoneNumberSuccessArgs(""),
                                ),
                            )

                        // NavigateToMain shows the dialog controller in this fragment's
                        // childFragmentManager, the same controller that ExitFlow dismisses.
                        ChangePhoneNumberViewEffect.NavigateToMain -> component.dialogController.show(childFragmentManager)
                    }
                }
        }
    }
}
