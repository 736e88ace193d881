package uz.myid.android.sdk;

/**
 * Dagger's Provider as the generated components name it.
 */
public interface FQ3<T> extends Provider<T> {
}
