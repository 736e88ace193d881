/*
 * Handles a tap on a recipient group by setting BaseMainFragment.wasShown and then opening one of
 * three screens, chosen by the group id.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityRecipientGroup

public class RecipientGroupClickAction(public val fragment: ScreenFragment) : Lambda(1), Function1<EntityRecipientGroup, Unit> {
    override fun invoke(recipientGroup: EntityRecipientGroup) {
        BaseMainFragment.wasShown = true

        // Every other id passes the whole group to RecipientsFragment2; each branch pushes onto
        // the back stack with animation, and requireActivity throws if the fragment is detached.
        if (recipientGroup.id == -1L) {
            AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, SettingsFragment2(), addToBackStack = true, animate = true)
        } else if (recipientGroup.id == 1151L) {
            AmountFormatter.openFragment(
                fragment.requireActivity().supportFragmentManager,
                AddMobilePaymentFragment.create(
                    AmountFormatter.localize(
                        recipientGroup.name_uz ?: "",
                        recipientGroup.name_ru ?: "",
                        recipientGroup.name_en ?: ""
                    )
                ),
                addToBackStack = true,
                animate = true
            )
        } else {
            AmountFormatter.openFragment(
                fragment.requireActivity().supportFragmentManager,
                RecipientsFragment2.getInstance(
                    group = recipientGroup,
                ),
                addToBackStack = true,
                animate = true
            )
        }
    }
}
