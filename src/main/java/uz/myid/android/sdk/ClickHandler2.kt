package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment

/**
 * A click listener shared by several screens; [kind] picks the action and [target] must be the
 * screen that action belongs to. Kind 8: the Tinkoff cheque's "more details" row.
 */
class ClickHandler2(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            8 -> ChequeFragment.expandMoreDetails(target as ChequeFragment)
        }
    }
}
