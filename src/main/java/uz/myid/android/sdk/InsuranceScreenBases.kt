package uz.myid.android.sdk

/** The base of the insurance policy screen: the app's [BaseFragment]. */
typealias BaseScreenFragment = BaseFragment

/** The (shrunk) base of the vehicle check screen: the app's [BaseFragment] showing its layout. */
open class UI1 : BaseFragment(uz.anormobile.retail.R.layout.fragment_check_vehicle)
