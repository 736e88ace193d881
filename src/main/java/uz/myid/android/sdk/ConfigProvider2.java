/*
 * Declares a provider of settings, profiles looked up by id, a set of supported types and a store,
 * plus a factory that builds sessions.
 */
package uz.myid.android.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;

public interface ConfigProvider2 {
   interface SessionCreator {
      @NonNull
      Session create(@NonNull Context context, @NonNull SessionConfig config, SessionFilter filter) throws SessionInitException;
   }

   Settings getSettings();

   @NonNull
   Profile getProfile(@NonNull String id) throws ProfileUnavailableException;

   @NonNull
   LinkedHashSet getSupportedTypes();

   @NonNull
   Store getStore();
}
