/*
 * Turns each side effect from the receivers view model into a UI action on the fragment: opening a
 * transfer through the launcher, showing the cheque dialog, or toasting a failure message.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.receivers

import uz.gallenex.legacy.tinkoff.presenter.databinding.FragmentTinkoffReceiversBinding
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment
import uz.myid.android.sdk.ErrorToaster
import uz.myid.android.sdk.ReceiversViewModelContract
import uz.myid.android.sdk.TinkoffFragmentLauncher

class SideEffectHandler(
    binding: FragmentTinkoffReceiversBinding,
    private val viewModel: ReceiversViewModelContract,
    private val fragment: ReceiversFragment,
    private val navigation: TinkoffFragmentLauncher,
) {

    fun handle(sideEffect: ReceiversEffect) {
        when (sideEffect) {
            is ReceiversEffect.LaunchTransferFragment -> navigation.open(sideEffect.arg)
            is ReceiversEffect.LaunchCheque -> ChequeFragment.newInstance(sideEffect.data).apply { resultCallback = javax.inject.Provider { this@SideEffectHandler.navigation as uz.myid.android.sdk.ChildNavigator } }.show(fragment.childFragmentManager, "cheque")
            is ReceiversEffect.FailureLoadStatus -> ErrorToaster.show(fragment, sideEffect.message)
            is ReceiversEffect.LaunchParticipantListDialog -> Unit
        }
    }
}
