/*
 * Another name for BaseFragment, with all of its hooks unchanged.
 */
package uz.myid.android.sdk

typealias BaseFragment13 = BaseFragment
