/*
 * Two fetch requests for user data: the default card and the phone number.
 */
package uz.myid.android.sdk

sealed interface UserDataFetchAction {
    data object FetchDefaultCard : UserDataFetchAction
    data object FetchUserPhone : UserDataFetchAction
}
