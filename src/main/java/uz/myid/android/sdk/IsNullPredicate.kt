package uz.myid.android.sdk

/**
 * Returns whether the given value is null.
 */
internal class IsNullPredicate(arity: Int) : kotlin.jvm.internal.Lambda<Boolean>(arity), Function1<Any?, Boolean> {

    constructor() : this(1)

    override fun invoke(value: Any?): Boolean = value == null

    /**
     * INSTANCE is the shared predicate, so callers need not allocate one per use.
     */
    companion object {
        @JvmField
        val INSTANCE = IsNullPredicate(1)
    }
}
