package uz.myid.android.sdk

/**
 * Marker interface with one implementation holding a single read-only Int.
 */
public interface IntHolder2 {
    public class IntHolderImpl(public val value: Int) : IntHolder2
}
