package uz.myid.android.sdk

/**
 * Keeps a view binding so it can be passed around as one object.
 */
class BindingHolder(val viewBinding: Binding)
