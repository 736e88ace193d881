package uz.gallenex.retail.ui.deposit.sub.details

import uz.myid.android.sdk.IA0
import uz.myid.android.sdk.N41
import uz.myid.android.sdk.QG4
import uz.myid.android.sdk.f01
import uz.myid.android.sdk.g01
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.sN

/**
 * Represents the view model of the deposit details screen.
 */
class DepositDetailsViewModel(
    private val repository: N41,
) : n75(), IA0<g01, f01> {
    /**
     * @property container Defines the __StateStore__ __container__.
     */
    override val container: QG4<g01, f01> = sN.d(this, g01(false), null, 6)
}
