package uz.myid.android.sdk

/** The login screen's navigator: the flow's Navigator3, which AuthNavigatorImpl implements. */
typealias AuthLoginNavigator = Navigator3
