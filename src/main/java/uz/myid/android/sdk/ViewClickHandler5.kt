/*
 * Click callback holding its fragment; every click is forwarded to the fragment view model's
 * onViewClicked, and the clicked view is ignored.
 */
package uz.myid.android.sdk

import android.view.View
import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Обработчик нажатия: передаёт событие во ViewModel фрагмента.
 */
class ViewClickHandler5(
    val owner: InsurancePaymentFragment
) : Lambda(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        this.owner.getViewModel().onViewClicked()
        return
    }
}
