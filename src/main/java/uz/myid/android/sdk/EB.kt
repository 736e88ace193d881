package uz.myid.android.sdk

/** The shrunk name of the app's base activity, under which the onboarding screen extends it. */
typealias EB = BaseActivity
