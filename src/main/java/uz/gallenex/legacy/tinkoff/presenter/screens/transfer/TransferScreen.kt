package uz.gallenex.legacy.tinkoff.presenter.screens.transfer

import uz.myid.android.sdk.ChildNavigator
import uz.myid.android.sdk.InternationalTransferInBinding
import uz.myid.android.sdk.InternationalTransferInFragment
import uz.myid.android.sdk.InternationalTransferInViewModel

/**
 * Groups the binding, fragment, navigator and view model so actions can reach them through one
 * object.
 */
class TransferScreen(
    val binding: InternationalTransferInBinding,
    val fragment: InternationalTransferInFragment,
    val navigation: ChildNavigator,
    val viewModel: InternationalTransferInViewModel
)
