/*
 * Sends a chat keyboard response for one user and chat through the dispatcher, and on error hands
 * the listener's keyboard back to its chat view.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

public final class KeyboardResponseCallback extends RetryingDispatcher.Callback<KeyboardMessage> {
    public final CallbackBase listener;
    public final OnlineRequestSender owner;
    public final String userId;
    public final String chatId;

    public KeyboardResponseCallback(OnlineRequestSender owner, boolean retryable, String userId, String chatId, KeyboardListener listener) {
        super(retryable);
        this.owner = owner;
        this.userId = userId;
        this.chatId = chatId;
        this.listener = listener;
    }

    @Override
    public final void onError(@NonNull String response) {
        // The constructor only accepts a KeyboardListener, so this cast of the wider field type
        // holds.
        KeyboardListener keyboardListener = (KeyboardListener) this.listener;
        ((ChatViewImpl) keyboardListener.owner.chatView).onKeyboardError(keyboardListener.keyboard);
    }

    @Override
    public final boolean shouldRetry(@NonNull String response) {
        // Always true, so any error code lets the dispatcher report the error and keep going
        // instead of halting its loop.
        return true;
    }

    @Override
    public final Call2<KeyboardMessage> createCall(Connection connection) {
        return this.owner.api.call(connection.sessionId, connection.sessionKey, "chat.keyboard_response", this.userId, this.chatId);
    }

    @Override
    public final void onSuccess(KeyboardMessage response) {
        this.listener.getClass();
    }
}
