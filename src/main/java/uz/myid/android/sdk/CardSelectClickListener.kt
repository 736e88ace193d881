/*
 * A click handler as a function object: any click opens the fragment's card-select launcher with
 * type ALL, ignoring which view was clicked.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch

class CardSelectClickListener(val fragment: MerchantPayFragment): (View)-> Unit {
    override fun invoke(view: View) {
        fragment.cardSelectLauncher.launch(fragment, CardSelectLauncher.Type.ALL)
    }
}
