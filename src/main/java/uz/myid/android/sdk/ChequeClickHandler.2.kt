/*
 * Click handler that ignores the clicked view and launches ChequeLoadAction for the fragment
 * through a flow built from its view lifecycle owner.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment

class ChequeClickHandler(val fragment: ChequeFragment) : Lambda(1), (View) -> Unit {
    override fun invoke(view: View) {
        CoroutineLauncher.launch(fragment.viewLifecycleOwner.toLifecycleFlow(), null, null, ChequeLoadAction(fragment, null), 3)
    }
}
