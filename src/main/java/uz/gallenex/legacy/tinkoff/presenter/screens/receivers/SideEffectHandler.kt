package uz.gallenex.legacy.tinkoff.presenter.screens.receivers

import uz.gallenex.legacy.tinkoff.presenter.databinding.FragmentTinkoffReceiversBinding
import uz.myid.android.sdk.ReceiversViewModelContract
import uz.myid.android.sdk.TinkoffFragmentLauncher

/**
 * The binding is taken only as a constructor parameter and is not kept as a property.
 */
class SideEffectHandler(
    binding: FragmentTinkoffReceiversBinding,
    private val viewModel: ReceiversViewModelContract,
    private val fragment: ReceiversFragment,
    private val navigation: TinkoffFragmentLauncher,
) {

    /**
     * Side effects are currently received and dropped; nothing reacts to them yet.
     */
    fun handle(sideEffect: ReceiverContract.SideEffect) {
    }
}
