package uz.myid.android.sdk

import android.view.View
import uz.gallenex.feature.card.order.args.CardsOrderArgs

/**
 * The services tab's card order tile: opens card ordering with the "All_services" source, the
 * arguments that the app's other "All_services" card order entries pass. [kind] is the tile's code.
 */
class CardActionClickListener(private val fragment: AllServicesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val args = CardsOrderArgs(null, "All_services", false, 4)
        UiUtils.openFragment(
            fragment.requireActivity().supportFragmentManager,
            CardsOrderFragment.Factory.newInstance(args),
            true,
            true
        )
    }
}
