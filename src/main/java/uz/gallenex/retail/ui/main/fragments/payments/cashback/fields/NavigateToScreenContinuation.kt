package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.Br4
import uz.myid.android.sdk.QB3
import uz.myid.android.sdk.b

/**
 * Only emits the navigation event; the state is left unchanged.
 */
internal suspend fun Br4<QB3, PaymentInputsSideEffect>.navigateToScreen(fragment: Fragment) {
    b(PaymentInputsSideEffect.NavigateToScreen(fragment))
}
