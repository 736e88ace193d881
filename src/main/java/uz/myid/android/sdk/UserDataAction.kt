/*
 * Sealed action set whose only case requests loading the user data form.
 */
package uz.myid.android.sdk

sealed interface UserDataAction {
    data object LoadUserDataFormData : UserDataAction
}
