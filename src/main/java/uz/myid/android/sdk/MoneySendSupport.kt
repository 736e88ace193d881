package uz.myid.android.sdk

// What the money-send form (ui/cards/master/p2p/MoneySendFragment) names under shrunk names.

/** The send form's base: AndroidX's Fragment. */
typealias XJ1 = androidx.fragment.app.Fragment
