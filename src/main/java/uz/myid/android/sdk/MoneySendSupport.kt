package uz.myid.android.sdk

// What the money-send form (ui/cards/master/p2p/MoneySendFragment) names under shrunk names.

/** The send form's base: the app's fragment, whose view models come from the activity's factory (as Hilt's base gives them). */
typealias XJ1 = BaseFragment
