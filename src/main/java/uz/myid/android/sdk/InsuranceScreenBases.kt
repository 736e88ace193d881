package uz.myid.android.sdk

/** The base of the insurance policy screen: the app's [BaseFragment] showing its layout. */
open class BaseScreenFragment : BaseFragment(uz.anormobile.retail.R.layout.fragment_issuing_policy)

/** The (shrunk) base of the vehicle check screen: the app's [BaseFragment] showing its layout. */
open class UI1 : BaseFragment(uz.anormobile.retail.R.layout.fragment_check_vehicle)
