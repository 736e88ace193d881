package uz.myid.android.sdk;

/**
 * Dagger's Factory: a provider that a module's provides-method stands behind.
 */
public interface vn1<T> extends FQ3<T>, dagger.internal.Factory<T> {
}
