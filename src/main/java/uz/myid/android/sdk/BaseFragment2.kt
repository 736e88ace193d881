package uz.myid.android.sdk

/** The name that the Compose screens give [BaseFragment]: each overrides its Content(). */
typealias BaseFragment2 = BaseFragment

typealias BaseComposeFragment = BaseFragment
