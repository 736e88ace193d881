/*
 * Supplies a new Logger2 on each get(), tagged with the string that its FQ3 tag input returns at
 * that call. A changed tag therefore affects only the loggers built afterwards.
 */
package app.cardpayment;

import uz.myid.android.sdk.FQ3;
import uz.myid.android.sdk.vn1;

/**
 * The wallet SDK's logger.
 */
public final class ImageCompressor implements vn1<Logger2> {
    public final AppComponent module;
    public final FQ3<String> tag;
    public final LogSettingsFactory settings;

    public ImageCompressor(AppComponent module, FQ3<String> tag, LogSettingsFactory settings) {
        this.module = module;
        this.tag = tag;
        this.settings = settings;
    }

    @Override
    public Logger2 get() {
        return new Logger2(tag.get());
    }

    public static ImageCompressor create(AppComponent module, FQ3<String> tag, LogSettingsFactory settings) {
        return new ImageCompressor(module, tag, settings);
    }
}
