/*
 * A no-argument callback that sends OnRefreshClick to the fragment's viewModel each time it is
 * invoked.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelResumeAction(
    val viewModel: MyHomeCategoriesFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.viewModel.accept(PaymentCategoryIntent.OnRefreshClick)
    }
}
