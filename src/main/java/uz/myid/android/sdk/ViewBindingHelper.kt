package uz.myid.android.sdk

/** View binding's lookup of child views, under the name some bindings call it by. */
typealias ViewBindingHelper = ViewFinder
