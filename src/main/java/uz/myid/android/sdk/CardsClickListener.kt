/*
 * Handles taps on the cards list according to the type it was built with. Type 0 opens the
 * card-order screen, and any other type hides the banner and records that choice in preferences.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import uz.gallenex.feature.card.order.args.CardsOrderArgs
import uz.gallenex.retail.ui.main.MainViewModel

class CardsClickListener(@JvmField val fragment: CardsListFragment,
                         @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The order event is posted with a null payload before the new screen is opened.
                AppContainer.holder().eventBus().post(OrderCardClickEvent(null))
                val args = CardsOrderArgs("Cards", "Cards")
                UiUtils.openFragment(fragment.requireActivity().supportFragmentManager, CardsOrderFragment().apply {
                    // The bundle holds only the parcelable args, under this literal key string.
                    arguments = Bundle(1).apply {
                        putParcelable("uz.gallenex.feature.card.order.args", args)
                    }
                }, true, true)
            }
            else -> {
                val model: MainViewModel = fragment.getMainViewModel()
                val editor: SharedPreferences.Editor = model.preferences.edit()
                // apply writes the preference asynchronously, so setting the in-memory value below
                // is what hides the banner at once. The stored false is there for later reads of
                // the preference.
                editor.putBoolean("visible_atto_banner", false)
                editor.apply()
                model.attoBannerVisible.setValue(false)
            }
        }
    }

}
