/*
 * Card-adding screen in the HumoPay flow. initViews binds the layout, takes the view model from
 * the activity-scoped provider, and then wires the menu, title and add-card clicks. Binding has to
 * come first, because the click wiring reads it.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.ViewModelProvider
import uz.gallenex.retail.ui.main.fragments.humoPay.HumoPayViewModel
import uz.anormobile.retail.R

class HumoPayAddCardFragment : BaseMainFragment(R.layout.humo_pay_add_card) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewModel: HumoPayViewModel
    lateinit var binding: HumoPayAddCardBinding

    override fun initViews(view: View) {
        binding = HumoPayAddCardBinding.bind(view)
        // The view model is scoped to the activity, so other fragments of the same activity get
        // the same instance.
        viewModel = ViewModelProvider(requireActivity())[HumoPayViewModel::class.java]

        clickListeners(binding)
    }

    private fun clickListeners(binding: HumoPayAddCardBinding) {
        binding.imageViewMenu.setOnSafeClickListener(PopBackStackClickHandler(this))
        binding.textViewTitle.setOnSafeClickListener(BackStackPopClickListener(this))
        binding.linearAddCard.setOnSafeClickListener(
            HumoPayAddCardClickHandler(
                this
            )
        )
    }
}
