/*
 * Builds a role callback that hides the client-only container for non-clients; other roles leave
 * visibility unchanged.
 */
package uz.myid.android.sdk

import android.view.View

fun SecuritySettingsFragment.hideForNotClientRole(): (AppConstants.ClientRole) -> Unit = { role ->
    if (role == AppConstants.ClientRole.ROLE_NOT_CLIENT) {
        binding.clientOnlyContainer.visibility = View.GONE
    }
}
