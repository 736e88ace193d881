package uz.myid.android.sdk;

/**
 * Dagger's Provider under its shrunk name: hands out an instance on each get().
 */
public interface Provider<T> extends dagger.internal.Provider<T> {
}
