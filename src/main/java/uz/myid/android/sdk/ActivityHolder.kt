package uz.myid.android.sdk

/** A screen's holder of the activity it works in (ActivityProvider is the one the screens get). */
interface ActivityHolder
