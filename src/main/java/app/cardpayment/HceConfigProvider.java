/*
 * Builds the wallet's HceConfig from a SharedPreferences, a Context and a Logger2, each fetched
 * from its FQ3 input when get() is called. Every call returns a new HceConfig. Because HceConfig
 * keeps all of its state in the preferences, instances built over the same preferences file see
 * the same stored values.
 */
package app.cardpayment;

import android.content.Context;
import android.content.SharedPreferences;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The wallet's settings.
 */
public final class HceConfigProvider implements vn1<HceConfig> {
    public final AppComponent module;
    public final FQ3<SharedPreferences> preferences;
    public final FQ3<Context> context;
    public final FQ3<Logger2> logger;

    public HceConfigProvider(AppComponent module, FQ3<SharedPreferences> preferences, FQ3<Context> context, FQ3<Logger2> logger) {
        this.module = module;
        this.preferences = preferences;
        this.context = context;
        this.logger = logger;
    }

    @Override
    public HceConfig get() {
        return new HceConfig(preferences.get(), context.get(), logger.get());
    }

    public static HceConfigProvider create(AppComponent module, FQ3<SharedPreferences> preferences, FQ3<Context> context, FQ3<Logger2> logger) {
        return new HceConfigProvider(module, preferences, context, logger);
    }
}
