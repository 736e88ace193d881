package androidx.fragment.app

/** The shrunk build's name of FragmentActivity, which its callers import from this package. */
typealias f = FragmentActivity
