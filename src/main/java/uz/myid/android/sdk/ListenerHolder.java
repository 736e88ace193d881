/*
 * Exposes one shared holder whose AtomicReference starts empty, for thread-safe swapping of the
 * current listener, plus a shared listener that adds no members.
 */
package uz.myid.android.sdk;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A singleton that holds the current Listener instance.
 */
public final class ListenerHolder {

    public static final ListenerHolder INSTANCE = new ListenerHolder();
    public static final NoOpListener NO_OP_LISTENER = new NoOpListener();

    public final AtomicReference<Listener> listenerRef = new AtomicReference<>();

    public static final class NoOpListener implements Listener {}
}
