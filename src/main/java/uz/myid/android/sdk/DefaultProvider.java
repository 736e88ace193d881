/*
 * Supplies a new DefaultInstance on every get call; InstanceHolder.INSTANCE holds one shared
 * provider.
 */
package uz.myid.android.sdk;

public final class DefaultProvider implements Provider3 {

    @Override
    public final Object get() {
        return new DefaultInstance();
    }

    public static final class InstanceHolder {
        public static final DefaultProvider INSTANCE = new DefaultProvider();
    }
}
