/*
 * Hands the stored intent to MainActivity.launchIntent; the cast fails if the fragment's host is
 * another activity.
 */
package uz.myid.android.sdk

import android.content.Intent
import uz.gallenex.retail.ui.main.MainActivity

class MainActivityIntentLauncher(
    private val fragment: ZayavkiFragment,
    private val intent: Intent
) : () -> Unit {

    override fun invoke() {
        (fragment.requireActivity() as MainActivity).launchIntent(intent)
    }
}
