/*
 * Reacts to a delivered card list. An empty list replaces the hosting fragment with an info dialog
 * about having no active cards, and a non-empty list does nothing.
 */
package uz.myid.android.sdk

import kotlin.Unit
import uz.anormobile.retail.R

// Replaces the screen with an info dialog when there are no active cards
class EmptyCardsNavigator(
    private val fragment: CameraScreen
) : Function1<List<*>, Unit> {
    override fun invoke(items: List<*>) {
        if (items.isEmpty()) {
            val activity = fragment.requireActivity()
            val fm = activity.supportFragmentManager
            val transaction = fm.beginTransaction()
            // The removal and the dialog addition are committed in one transaction, so they take
            // effect together.
            transaction.remove(fragment)
            InfoDialog.InfoDialogBuilder.create(
                0,
                fragment.getString(R.string.you_dont_have_active_cards),
                fragment.getString(R.string.add_uzbek_cards)
            ).let {
                // Container id 0 places the fragment in no view container, and the tag is empty.
                transaction.add(0, it, "")
            }
            transaction.commit()
        }
    }
}
