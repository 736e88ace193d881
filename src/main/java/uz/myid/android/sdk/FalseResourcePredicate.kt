package uz.myid.android.sdk

import android.content.res.Resources

class FalseResourcePredicate(arity: Int) : kotlin.jvm.internal.Lambda<Any>(arity), Function1<Resources, Any> {
    /**
     * Always returns false, whatever resources are passed.
     */
    override fun invoke(resources: Resources): Any {
        return false
    }

    companion object {
        /**
         * Shared instance with arity 1.
         */
        @JvmField
        val INSTANCE = FalseResourcePredicate(1)
    }
}
