/*
 * Reads a Configuration's locales into a LocaleListHolder: on API 24 and newer it uses the
 * platform LocaleList, and below that the single legacy locale field.
 */
package uz.myid.android.sdk;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class ConfigurationLocales {
    @NonNull
    public static LocaleListHolder forConfiguration(@NonNull Configuration config) {
        // Check if the device supports LocaleList, if true use it otherwise use single Locale.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList locales = Api24Impl.getLocales(config);
            return new LocaleListHolder(new LocaleListWrapper(locales));
        } else {
            Locale locale = config.locale;
            return LocaleListHolder.forLocale(locale);
        }
    }

    public static final class Api24Impl {
        public static LocaleList getLocales(Configuration config) {
            return config.getLocales();
        }

        public static void setLocales(@NonNull Configuration config, @NonNull LocaleListHolder locales) {
            // Casts what the holder's impl returns to the platform LocaleList, so an impl that
            // yields any other type throws ClassCastException.
            config.setLocales((LocaleList) locales.impl.getLocaleList());
        }
    }
}
