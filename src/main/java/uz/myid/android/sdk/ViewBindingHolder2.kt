package uz.myid.android.sdk

/**
 * Holds a view binding so it can be passed around as one object.
 */
internal class ViewBindingHolder(
    val viewBinding: ViewBinding
)
