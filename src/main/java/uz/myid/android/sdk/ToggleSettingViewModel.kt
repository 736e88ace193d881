/*
 * Turns the two biometric-access choices into a repository flag: skipping stores false, enabling
 * stores true, and each then sends Finished. Any other action is ignored.
 */
package uz.myid.android.sdk

class ToggleSettingViewModel(val repository: RemoteDataSource) : StoreExecutor<BiometricAccessAction, Nothing, ToggleSettingEffect, Unit>() {

    override fun handleIntent(intent: BiometricAccessAction) {
        if (intent == BiometricAccessAction.SkipBiometricAccess) {
            repository.setEnabled(enabled = false)
            sendEffect(ToggleSettingEffect.Finished)
        } else if (intent == BiometricAccessAction.EnableBiometricAccess) {
            repository.setEnabled(enabled = true)
            sendEffect(ToggleSettingEffect.Finished)
        }
    }
}
