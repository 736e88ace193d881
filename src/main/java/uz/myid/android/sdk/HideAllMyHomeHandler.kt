/*
 * Callback that ignores the string it receives and always hides the all-my-home text view and sets
 * hideBanners to true.
 */
package uz.myid.android.sdk

import android.view.View

class HideAllMyHomeHandler(private val binding: HomeBinding, private val viewModel: HomeFragment) :
    Function1<String?, Unit> {
    override fun invoke(value: String?) {
        binding.textViewAllMyHome.visibility = View.GONE
        viewModel.hideBanners.setValue(true)
    }
}
