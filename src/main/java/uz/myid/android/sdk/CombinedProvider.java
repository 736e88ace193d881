/*
 * Provider that builds a new CombinedSource on every get call, from the supplied provider's value
 * and the shared time-source singleton.
 */
package uz.myid.android.sdk;

public final class CombinedProvider implements Provider3 {
    public final Provider<ConfigSource> userProvider;
    /**
     * Every CombinedProvider reads the same singleton held by TimeSourceHolder.
     */
    public final Provider<RelationMap> timeSourceProvider = (Provider<RelationMap>) (Provider) TimeSourceHolder.InstanceHolder.INSTANCE;

    public CombinedProvider(Provider provider) {
        this.userProvider = provider;
    }

    @Override
    public final Object get() {
        return new CombinedSource(this.userProvider.get(), this.timeSourceProvider.get());
    }
}
