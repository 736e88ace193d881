/*
 * Shows the add-wallet error layout, where tapping rvBtnContinue, when present, closes the
 * fragment.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

class AddWalletErrorFragment : BaseMainFragment(R.layout.fragment_error_add_wallet) {

    override fun initViews(view: View) {
        view.findViewById<View>(R.id.rvBtnContinue)?.setOnClickListener {
            closeFragment()
        }
    }
}
