package uz.myid.android.sdk;

import dagger.internal.DoubleCheck;

/**
 * Dagger's DoubleCheck: wraps a provider so that it creates its instance once.
 */
public final class Z91 {
    public static <T> FQ3<T> b(FQ3<T> delegate) {
        dagger.internal.Provider<T> scoped = DoubleCheck.provider(delegate);
        return scoped::get;
    }
}
