package uz.myid.android.sdk;

/**
 * Dagger's MembersInjector as the card SDK's generated injectors implement it.
 */
public interface CK2<T> {
    void injectMembers(Object instance);
}
