/*
 * Sealed ActionMarker4 subtype; its LongValue case carries a single Long.
 */
package uz.myid.android.sdk

public sealed interface LongValueContract : ActionMarker4 {
    public class LongValue(public final val value: Long) : uz.myid.android.sdk.LongValueContract

}
