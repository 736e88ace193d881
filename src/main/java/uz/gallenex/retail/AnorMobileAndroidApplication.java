/*
 * Application entry point that logs the launch after the Hilt base class has injected it in
 * super.onCreate.
 */
package uz.gallenex.retail;

import logging.AppLogger;

public final class AnorMobileAndroidApplication extends Hilt_AnorMobileAndroidApplication {
    @Override
    public final void onCreate() {
        super.onCreate();

        AppLogger.INSTANCE.log("Android app launch");
    }
}
