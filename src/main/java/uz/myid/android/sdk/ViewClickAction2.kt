/*
 * Wraps a DepositAmountFragment as a one-argument function, so a view click calls onViewClicked
 * and ignores the view.
 */
package uz.myid.android.sdk

import android.view.View
import kotlin.jvm.functions.Function1

/**
 * An adapter for the function [DepositAmountFragment.onViewClicked]
 */
class ViewClickAction2(
    val handler: DepositAmountFragment
) : Lambda(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        handler.onViewClicked()
    }
}
