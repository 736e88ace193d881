package di;

import uz.gallenex.retail.AnorMobileAndroidApplication;

/**
 * Injects the application's members; the application component implements it.
 */
public interface ApplicationInjector {
    void inject(AnorMobileAndroidApplication application);
}
