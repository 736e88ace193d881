/*
 * Keeps one SharedPreferences reference, filled by work queued on a single-thread executor, and
 * provides put methods for double, long, string and boolean values. Each put first tries to start
 * loading through the application context. If the reference is still null right after that, the
 * value is not stored.
 */
package uz.myid.android.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stores values in {@link SharedPreferences} that are loaded lazily on a background executor.
 */
public final class PrefsCache {

  public static PrefsCache instance;

  public static final Logger2 logger = Logger2.getInstance();

  public volatile SharedPreferences preferences;

  public final ExecutorService executor;

  public PrefsCache(ExecutorService executor) {
    this.executor = executor;
  }

  /**
   * Returns null instead of throwing when AppHost.getInstance raises IllegalStateException;
   * initPreferences then does nothing for that null context.
   */
  public static Context getAppContext() {
    try {
      AppHost.getInstance();
    } catch (IllegalStateException e) {
      return null;
    }

    AppHost host = AppHost.getInstance();
    host.checkState();
    return host.applicationContext;
  }

  @SuppressLint("ThreadPoolCreation")
  public static synchronized PrefsCache getInstance() {
    // The synchronized method ensures only one instance is created, on the first call.
    if (instance == null) instance = new PrefsCache(Executors.newSingleThreadExecutor());
    return instance;
  }

  public final synchronized void initPreferences(Context context) {
    // Only queues work, so repeated calls before the field is set can each queue another task.
    if (preferences == null && context != null) executor.execute(new CacheRunnable(16, this, context));
  }

  public final void putDouble(double value, String key) {
    if (preferences == null) {
      initPreferences(getAppContext());
      if (preferences == null) return;
    }
    // Stores the raw bit pattern as a long, so readers must convert it back with
    // Double.longBitsToDouble.
    preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
  }

  public final void putLong2(long value, String key) {
    if (preferences == null) {
      initPreferences(getAppContext());
      if (preferences == null) return;
    }
    preferences.edit().putLong(key, value).apply();
  }

  public final void putString(String key, String value) {
    if (preferences == null) {
      initPreferences(getAppContext());
      if (preferences == null) return;
    }
    // A null value deletes the key instead of storing anything.
    if (value == null) {
      preferences.edit().remove(key).apply();
      return;
    }
    com.appsflyer.internal.e.f(preferences, key, value);
  }

  public final void putBoolean2(String key, boolean value) {
    if (preferences == null) {
      initPreferences(getAppContext());
      if (preferences == null) return;
    }
    preferences.edit().putBoolean(key, value).apply();
  }

}
