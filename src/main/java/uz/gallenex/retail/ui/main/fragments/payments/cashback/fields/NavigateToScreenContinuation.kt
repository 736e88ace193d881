/*
 * Emits a side effect asking the screen to open the given fragment, leaving the state unchanged.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.emitSideEffect

internal suspend fun ContainerHolder<PaymentInputsContract.State, PaymentInputsSideEffect>.navigateToScreen(fragment: Fragment) {
    emitSideEffect(PaymentInputsSideEffect.NavigateToScreen(fragment))
}
