package uz.myid.android.sdk

/** Holds a [LazyState] whose default value is `null`. */
object LazyHolders {
    object NullSupplier : Function0<LocalEntry?> {
        override fun invoke(): LocalEntry? = null
    }

    /**
     * Reads with no provided value fall back to null from NullSupplier.
     */
    val lazyValue: LazyState<LocalEntry?> = LazyState(NullSupplier)
}
