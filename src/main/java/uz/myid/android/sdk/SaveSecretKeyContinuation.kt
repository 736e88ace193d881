/*
 * Stores the given secret key through the view model's secretKeyStore.
 */
package uz.myid.android.sdk

internal suspend fun RegistrationViewModel.saveSecretKey(secretKey: String) {
    secretKeyStore.save(secretKey)
}
