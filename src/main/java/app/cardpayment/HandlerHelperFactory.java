/*
 * Builds a CardSettings from the Context and HceConfig returned by its two FQ3 inputs. Each get()
 * call asks both inputs again and returns a new CardSettings, so no settings object is cached
 * here.
 */
package app.cardpayment;

import android.content.Context;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * This device's settings for the server.
 */
public final class HandlerHelperFactory implements vn1<CardSettings> {
    public final FQ3<Context> context;
    public final FQ3<HceConfig> config;

    public HandlerHelperFactory(FQ3<Context> context, FQ3<HceConfig> config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public CardSettings get() {
        return new CardSettings(context.get(), config.get());
    }

    public static HandlerHelperFactory create(FQ3<Context> context, FQ3<HceConfig> config) {
        return new HandlerHelperFactory(context, config);
    }
}
