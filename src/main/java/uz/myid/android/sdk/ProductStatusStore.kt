/*
 * Fixes Store3's three type parameters to NavigationCommand, TabSwitchState and NavigationAction2.
 */
package uz.myid.android.sdk

interface ProductStatusStore :
    Store3<NavigationCommand, TabSwitchState, NavigationAction2>
