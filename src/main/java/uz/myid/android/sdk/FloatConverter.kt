package uz.myid.android.sdk

public fun interface FloatConverter {
    /**
     * Converts a float value to another float.
     */
    public fun convert(value: Float): Float
}
