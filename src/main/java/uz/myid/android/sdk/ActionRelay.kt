package uz.myid.android.sdk

/** The store type under the name that the screens' store interfaces extend. */
typealias ActionRelay<Intent, State, Label> = Store3<Intent, State, Label>
