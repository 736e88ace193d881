package uz.myid.android.sdk;

/**
 * Holds a shared zero-length int array.
 */
public final class IntArrays
{
    public final static int[] EMPTY_INTS = { };
}
