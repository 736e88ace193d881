/*
 * Click listener that sends the profile-load event to the owning fragment's store on every click.
 */
package uz.myid.android.sdk

import android.view.View

internal class ActionClickListener4(private val owner: PaymentsFragment2) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.store.accept(
            DetermineEvent.ProfileLoadEvent
        )
    }
}
