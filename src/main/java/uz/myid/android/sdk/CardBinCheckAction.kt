/*
 * Chooses where a money-send flow goes from the profile's cards. If any card's bin passes either
 * prefix check, the card input screen opens. Otherwise a bottom sheet is shown, unless one with
 * the same tag is already in the activity's fragment manager.
 */
package uz.myid.android.sdk

internal class CardBinCheckAction(
    private val fragment: ProfileFragment,
) : () -> Unit {

    override fun invoke() {
        // A null or empty card list, or cards whose bin is null, give false here, so they lead to
        // the sheet.
        if (fragment.viewModel.cards.value.orEmpty()
                .any { card ->
                    card.bin?.let(PanUtils::isPrefix5555Or5217) == true ||
                        card.bin?.let(PanUtils::isPrefix5477) == true
                }) {
            fragment.moneySendScreenNavigation.openCardInputFragment()
        } else {
            val sheet = MastercardNotExistSheet(fragment)
            val fragmentManager = fragment.requireActivity().supportFragmentManager
            // The class's simple name is the tag, so the lookup below can find an earlier sheet.
            val tag = MastercardNotExistSheet::class.simpleName
            // Show the sheet only once
            if (fragmentManager.findFragmentByTag(tag) == null) {
                sheet.show(fragmentManager, tag)
            }
        }
    }
}
