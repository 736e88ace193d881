/*
 * Supplies a new ChatService on each get call, with one shared provider instance held in
 * SingletonHolder.
 */
package uz.myid.android.sdk;

public final class ChatServiceProvider implements Provider3 {

    public static final class SingletonHolder {
        public static final ChatServiceProvider INSTANCE = new ChatServiceProvider();
    }

    @Override
    public final Object get() {
        RouterProvider.Companion.getClass();
        return new ChatService();
    }
}
