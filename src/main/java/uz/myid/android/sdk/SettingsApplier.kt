/*
 * On a successful settings request, casts the payload data to SettingsResponse and applies it to
 * the view model. Any other payload type throws a ClassCastException.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.data.response.SettingsResponse

class SettingsApplier(val viewModel: MyIdSdkViewModel) : (SuccessResult) -> Unit {
    override fun invoke(result: SuccessResult) {
        val data = result.payload.data
        val settingsResponse = data as SettingsResponse
        MyIdSdkViewModel.applySettings(viewModel, false, null, settingsResponse, 3)
    }
}
