package uz.myid.android.sdk

/** Names one of several routers, such as RouterHolder.CUSTOM_ROUTER's "customRouter". */
data class RouterQualifier(val name: String) : HolderValue

fun routerQualifier(name: String): RouterQualifier = RouterQualifier(name)
