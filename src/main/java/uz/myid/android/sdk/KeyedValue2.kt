/*
 * Pairs a typed key with a value of that same type.
 */
package uz.myid.android.sdk

public interface KeyedValue2<T> : androidx.compose.ui.d.b {
    public  val key: ValueKey<T>

    public  val value : T
}
