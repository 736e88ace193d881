package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

/**
 * The step shown once an identification has succeeded: after a remote identification and after the
 * salary card photo check (action 10003). Its screen is remote_success.
 */
class NextStepFragment : BaseMainFragment(R.layout.remote_success) {

    override fun initViews(view: View) {}
}
