package uz.myid.android.sdk

import android.view.View

/**
 * A tap on an installment entry: the payments tab's cashback rows hand in their action; the home's
 * installment section opens the installment flow (HomeFragment.openInstallmentFlow).
 */
class InstallmentClickListener(private val action: () -> Unit) : View.OnClickListener {

    constructor(fragment: HomeFragment) : this(fragment::openInstallmentFlow)

    override fun onClick(view: View) = action()
}
