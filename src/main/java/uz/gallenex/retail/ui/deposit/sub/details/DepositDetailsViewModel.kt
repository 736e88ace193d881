package uz.gallenex.retail.ui.deposit.sub.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import uz.myid.android.sdk.StateContainerOwner as IA0
import uz.myid.android.sdk.DepositCloseUseCase as N41
import uz.myid.android.sdk.OrbitContainer as QG4
import uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsContract.SideEffect as f01
import uz.gallenex.retail.ui.deposit.sub.details.DepositDetailsContract.State as g01

/**
 * Represents the view model of the deposit details screen.
 */
class DepositDetailsViewModel(
    private val repository: N41,
) : ViewModel(), IA0<g01, f01> {
    /**
     * @property container Defines the __StateStore__ __container__.
     */
    override val container: QG4<g01, f01> = QG4(g01(false), viewModelScope)
}
