package uz.myid.android.sdk

/** Base of the app's function classes (handlers passed where a lambda is expected): keeps the arity. */
abstract class BaseLambda(val arity: Int)
