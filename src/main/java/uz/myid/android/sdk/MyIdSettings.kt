package uz.myid.android.sdk

/** The capture settings that the SDK's callers read as MyIdSettings are kept in MyIdConfig2. */
typealias MyIdSettings = MyIdConfig2
