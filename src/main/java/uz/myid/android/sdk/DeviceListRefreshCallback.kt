/*
 * After a successful refresh, narrows the trusted-devices list to the current session's device and
 * asks the view model to remove all the others. A failed refresh changes nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.TokenRequest

class DeviceListRefreshCallback(
    private val fragment: TrustedDevicesFragment
) : RefreshDialog.RefreshListener {

    override fun onRefreshResult(success: Boolean) {
        if (success) {
            val adapter = fragment.adapter
            // Keeps only the entries whose token equals the session token. If several entries
            // match, all of them stay.
            val list = fragment.devices.filter { deviceDetails ->
                deviceDetails.token == fragment.mainViewModel.sessionData.token
            }
            val newData = ArrayList(list)
            val items = adapter.items
            items.clear()
            items.addAll(newData)
            adapter.notifyDataSetChanged()
            adapter.isFiltered = true
            fragment.mainViewModel.removeOtherDevices(TokenRequest(fragment.mainViewModel.sessionData.token))
        }
    }
}
