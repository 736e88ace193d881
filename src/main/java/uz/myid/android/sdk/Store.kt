package uz.myid.android.sdk

/** A store (intents in, state and labels out) under the name that the first commit's store interfaces extend. */
typealias Store<Intent, State, Label> = Store3<Intent, State, Label>
