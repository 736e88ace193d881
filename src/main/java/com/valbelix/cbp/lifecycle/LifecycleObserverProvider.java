/*
 * Stateless provider kept as one INSTANCE, which create returns; get, createObserver and
 * newObserver each construct a new LifecycleObserver, so callers never share an observer.
 */
package com.valbelix.cbp.lifecycle;

import uz.myid.android.sdk.Provider3;

public final class LifecycleObserverProvider implements Provider3<LifecycleObserver> {
  public static final LifecycleObserverProvider INSTANCE = new LifecycleObserverProvider();

  @Override
  public LifecycleObserver get() {
    return newObserver();
  }

  public static LifecycleObserverProvider create() {
    return INSTANCE;
  }

  public static LifecycleObserver createObserver() {
    return new LifecycleObserver();
  }

  public static LifecycleObserver newObserver() {
    return new LifecycleObserver();
  }
}
