/*
 * A sealed set of navigation destinations; GoToHome is its only member.
 */
package uz.myid.android.sdk

sealed interface NavigationTarget {
    data object GoToHome : NavigationTarget
}
