package uz.myid.android.sdk

import android.view.View

import gallenex.legacy.insurances.expect.models.Arguments.Driver
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.EditDriverAction
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingPolicyPresenter
import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem


/**
 * One listener type serves many click sites: action picks the branch, and first and second must
 * hold the types that branch casts them to, or onClick throws ClassCastException.
 */
class ActionClickListener2(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.action) {
            0 -> {
                val item = first as Driver
                val issuingPolicyPresenter = second as IssuingPolicyPresenter
                if (!item.isOwnerDriver) {
                    issuingPolicyPresenter.viewModel.selectDriver(item)
                } else {
                    DriverArgumentsDialog(item, EditDriverAction(issuingPolicyPresenter))
                        .show(issuingPolicyPresenter.fragment.childFragmentManager, "javaClass")
                }
            }
            1 -> {
                val ageSelectorAdapter = first as AgeSelectorAdapter
                val item = second as AmirsoyAgeSelectorListItem
                ageSelectorAdapter.onClick(item)
            }
            9 -> {
                val fragment2 = first as HomeFragment
                val sectionCardBinding = second as SectionCardBinding
                // The stored preference and the observable flag are both set to the negation of
                // the current value, so they stay in step; the preference is written first.
                fragment2.viewModel().preferences.edit().putBoolean(
                    "pref_hide_cards",
                    !fragment2.viewModel().isCardsHidden.get()
                ).apply()
                fragment2.logEvent("home_cards_hide")
                fragment2.viewModel().isCardsHidden.set(!fragment2.viewModel().isCardsHidden.get())
                // 0 is View.VISIBLE, so a visible list collapses and a hidden or gone one expands.
                if (sectionCardBinding.recyclerViewHomeCards.getVisibility() == 0) {
                    PanUtils.collapseView(sectionCardBinding.recyclerViewHomeCards)
                } else {
                    PanUtils.expandView(sectionCardBinding.recyclerViewHomeCards)
                }
            }
        }
    }
}
