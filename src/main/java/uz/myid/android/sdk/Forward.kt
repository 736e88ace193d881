package uz.myid.android.sdk

/**
 * Navigation action holding its target screen; data class gives value equality.
 */
data class Forward(val screen: NavScreen) : NavigationAction3
