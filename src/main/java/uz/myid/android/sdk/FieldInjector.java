package uz.myid.android.sdk;

/**
 * Dagger's MembersInjector as the card SDK's generated injectors implement it.
 */
public interface FieldInjector<T> {
    void injectMembers(Object instance);
}
