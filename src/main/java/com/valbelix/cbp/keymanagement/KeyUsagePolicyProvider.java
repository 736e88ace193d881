/*
 * Stateless provider kept as one INSTANCE, which create returns; get, createPolicy and newPolicy
 * each build a new KeyUsagePolicy, so no policy object is shared.
 */
package com.valbelix.cbp.keymanagement;

import uz.myid.android.sdk.Provider3;

public final class KeyUsagePolicyProvider implements Provider3<KeyUsagePolicy> {
  public static final KeyUsagePolicyProvider INSTANCE = new KeyUsagePolicyProvider();

  @Override
  public KeyUsagePolicy get() {
    return newPolicy();
  }

  public static KeyUsagePolicyProvider create() {
    return INSTANCE;
  }

  public static KeyUsagePolicy createPolicy() {
    return new KeyUsagePolicy();
  }

  public static KeyUsagePolicy newPolicy() {
    return new KeyUsagePolicy();
  }
}
