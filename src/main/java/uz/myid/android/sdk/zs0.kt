package uz.myid.android.sdk

/** The shrunk build's name for AndroidX's Fragment, the screen whose view-model store, factory and extras are read. */
typealias zs0 = androidx.fragment.app.Fragment
