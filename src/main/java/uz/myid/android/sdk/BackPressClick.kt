/*
 * Click handler that turns a view click into a back press on the fragment's activity.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment

class BackPressClick(private val fragment: RequisitePayFragment) : Function1<View, Unit> {

    override operator fun invoke(view: View) {
        fragment.requireActivity().onBackPressed()
    }

}
