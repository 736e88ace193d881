/*
 * Click handler that shows the host's file helper in the host's child fragment manager, whatever
 * view was clicked.
 */
package uz.myid.android.sdk

import android.view.View

class FileChooserClickHandler(
        private val host: IssuingPolicyFragment
        ) : Lambda(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        host.fileHelper.show(host.childFragmentManager)
    }
}
