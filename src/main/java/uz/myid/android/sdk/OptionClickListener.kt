/*
 * Handles clicks for IssuingPolicyFragment. A clickType of 0 navigates back, and any other value
 * refreshes the view model.
 */
package uz.myid.android.sdk

import android.view.View

class OptionClickListener(private val fragment: IssuingPolicyFragment, private val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                fragment.navigator.navigateBack()
            }

            else -> {
                fragment.viewModel.refresh()
            }
        }
    }
}
