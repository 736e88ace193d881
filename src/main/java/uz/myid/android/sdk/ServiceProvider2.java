/*
 * Provider whose integer id picks what get returns: for 0, the Firebase Performance SessionManager
 * singleton; for any other id, a new PreferenceStore wrapping the SharedPreferences produced by
 * the delegate provider.
 */
package uz.myid.android.sdk;

import android.content.SharedPreferences;

import com.google.firebase.perf.session.SessionManager;

public final class ServiceProvider2 implements Provider3 {
    /**
     * 0 selects the SessionManager branch, and every other value selects the PreferenceStore
     * branch.
     */
    public final int id;

    public final Object delegate;

    public ServiceProvider2(Object obj, int i) {
        this.id = i;
        this.delegate = obj;
    }

    @Override
    public final Object get() {
        int i = this.id;
        Object obj = this.delegate;
        // The id selects which dependency this provider creates.
        switch (i) {
            case 0:
                SessionModule sessionModule = (SessionModule) obj;
                // getClass throws NullPointerException if the delegate is null, even though the
                // module itself is not used further.
                sessionModule.getClass();
                SessionManager sessionManager = SessionManager.getInstance();
                NullChecks.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
                return sessionManager;
            default:
                // Each call asks the delegate provider for SharedPreferences again and returns a
                // fresh PreferenceStore.
                return new PreferenceStore((SharedPreferences) ((Provider) obj).get());
        }
    }
}
