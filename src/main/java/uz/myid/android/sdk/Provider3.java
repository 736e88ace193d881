package uz.myid.android.sdk;

/**
 * Dagger's Factory as the card SDK's generated factories name it.
 */
public interface Provider3<T> extends vn1<T> {
}
