/*
 * Function that always returns 0f, with a shared instance.
 */
package uz.myid.android.sdk

class ZeroFloat : () -> Float {
    override fun invoke(): Float {
        return 0f
    }

    companion object {
        /**
         * Reused instance, so no new object per use.
         */
        val ZERO = ZeroFloat()
    }
}
