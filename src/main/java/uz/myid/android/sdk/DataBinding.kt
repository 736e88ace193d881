package uz.myid.android.sdk

import android.view.View

/** A binding that a [BaseActivity] inflates for its screen and hands to onBindingInflated. */
interface DataBinding {
    val root: View
}
