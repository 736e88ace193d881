/*
 * Supplies an Android Handler bound to the main looper. Each get() call builds a new Handler
 * rather than reusing one, so a caller that needs a single shared instance must keep the first one
 * it gets.
 */
package app.cardpayment;

import android.os.Handler;
import android.os.Looper;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The main thread, where the host app hears of the server's tasks.
 */
public final class ControllerFactory implements vn1<Handler> {
    public final HceModule module;
    public final FQ3<Logger2> logger;

    public ControllerFactory(HceModule module, FQ3<Logger2> logger) {
        this.module = module;
        this.logger = logger;
    }

    @Override
    public Handler get() {
        return new Handler(Looper.getMainLooper());
    }

    public static ControllerFactory create(HceModule module, FQ3<Logger2> logger) {
        return new ControllerFactory(module, logger);
    }
}
