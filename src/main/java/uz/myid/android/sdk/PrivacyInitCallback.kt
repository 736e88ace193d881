/*
 * Once fetched settings arrive successfully, registers six callback objects with
 * FailedCallbackWrapper, one for each CallbackFeature: AAM, RestrictiveDataFiltering,
 * PrivacyProtection, EventDeactivation, IapLogging and CloudBridge.
 */
package uz.myid.android.sdk

class PrivacyInitCallback : FetchedSettingsManager.Callback {

    /**
     * Registration happens only here, because no other callback method is overridden.
     */
    override fun onSuccess() {
        FailedCallbackWrapper.register(ScreenCommand(6), FailedCallbackWrapper.CallbackFeature.AAM)
        FailedCallbackWrapper.register(FeatureDispatcher(2), FailedCallbackWrapper.CallbackFeature.RestrictiveDataFiltering)
        FailedCallbackWrapper.register(MultiCallback2(6), FailedCallbackWrapper.CallbackFeature.PrivacyProtection)
        FailedCallbackWrapper.register(DispatchingCallback(2), FailedCallbackWrapper.CallbackFeature.EventDeactivation)
        FailedCallbackWrapper.register(SwitchCallback(2), FailedCallbackWrapper.CallbackFeature.IapLogging)
        FailedCallbackWrapper.register(ProfileScreenCommand(3), FailedCallbackWrapper.CallbackFeature.CloudBridge)
    }
}
