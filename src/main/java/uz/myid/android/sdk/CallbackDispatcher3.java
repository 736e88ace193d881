package uz.myid.android.sdk;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * Posts results to a callback through a handler.
 */
public final class CallbackDispatcher3 {

    @NonNull
    public final ResultCallback callback;
    @NonNull
    public final Handler handler;

    /**
     * Keeps references only; results are delivered on the handler's thread, not the caller's.
     */
    public CallbackDispatcher3(@NonNull CallbackHost.CallbackBuilder callback, @NonNull Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    /**
     * Posts the result either as success or as failure on the handler.
     *
     * @param result result. If {@code result.code} is zero it is treated as success.
     */
    public final void dispatchResult(@NonNull ResultTypes.Result2 result) {
        int code = result.code;
        // A zero code means success; any other code goes to the error path, and the value is not
        // passed on.
        if (code == 0) {
            this.handler.post(new SuccessRunnable(this.callback, result.value));
        } else {
            this.handler.post(new ErrorRunnable(this.callback, code));
        }

    }
}
