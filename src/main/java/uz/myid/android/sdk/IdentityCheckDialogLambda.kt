/*
 * Callback that takes a salary card verification response and shows a bottom sheet asking the user
 * to check identity. The sheet's action launches liveness with that same response.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentManager
import uz.gallenex.retail.ui.main.fragments.cards.model.VerifySalaryCardResponse

internal class IdentityCheckDialogLambda(private val fragment: AddCardFragment) :
    Function1<VerifySalaryCardResponse, Unit> {
    override fun invoke(response: VerifySalaryCardResponse) {
        val fragment1: AddCardFragment = fragment
        val builder: BottomSheetFactory = BottomSheetFactory.factory.create(
            true,
            fragment1.getString(uz.anormobile.retail.R.string.check_identity),
            fragment1.getString(uz.anormobile.retail.R.string.check_identity),
            uz.anormobile.retail.R.drawable.cross_mark
        )

        val dialog = builder
        dialog.setOnCancel(null)
        val action: LivenessLaunchLambda = LivenessLaunchLambda(fragment1, response)
        dialog.setAction(action)

        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val fm: FragmentManager = fragment.requireActivity().supportFragmentManager
        dialog.show(fm)
    }
}
