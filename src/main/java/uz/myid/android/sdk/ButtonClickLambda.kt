/*
 * Click handler that forwards any view click to the fragment's view model action.
 */
package uz.myid.android.sdk

import android.view.View

class ButtonClickLambda(private val viewParam: IssuingPolicyFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        viewParam.viewModel.onActionClick()
    }
}
