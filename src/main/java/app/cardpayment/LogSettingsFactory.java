/*
 * Supplies an HceLogger, which logs under the tag HCEService.
 */
package app.cardpayment;

import android.content.Context;
import android.content.SharedPreferences;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The payment service's log.
 */
public final class LogSettingsFactory implements vn1<HceLogger> {
    public final FQ3<Context> context;
    public final FQ3<SharedPreferences> preferences;

    /**
     * Arguments are stored as given; neither input is fetched until get() is called.
     */
    public LogSettingsFactory(FQ3<Context> context, FQ3<SharedPreferences> preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public HceLogger get() {
        // Context and preferences are fetched on each call before newInstance builds the logger.
        return newInstance(context.get(), preferences.get());
    }

    /**
     * Callable without a factory instance; each call returns a new HceLogger.
     */
    public static HceLogger newInstance(Context context, SharedPreferences preferences) {
        return new HceLogger();
    }

    public static LogSettingsFactory create(FQ3<Context> context, FQ3<SharedPreferences> preferences) {
        return new LogSettingsFactory(context, preferences);
    }
}
