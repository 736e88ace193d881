/*
 * Probes two classes once, at class initialization, to tell a real Android runtime from a plain
 * JVM or a Robolectric test. isAndroidRuntime reads the cached results.
 */
package uz.myid.android.sdk;

public final class PlatformDetector {
    public static final Class<?> memoryClass;
    public static final boolean robolectricPresent;

    static {
        Class<?> cls = null;
        Class<?> robolectricClass = null;
        try {
            // Catching Throwable means any failure to load the class, not only a missing class,
            // leaves cls null.
            Class<?> cls2 = Class.forName("libcore.io.Memory");
            cls = cls2;
        } catch (Throwable ignored) {
        }
        memoryClass = cls;
        try {
            robolectricClass = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable ignored) {
        }
        robolectricPresent = robolectricClass != null;
    }

    public static boolean isAndroidRuntime() {
        // True only when libcore.io.Memory loaded and Robolectric did not.
        return memoryClass != null && !robolectricPresent;
    }
}
