/*
 * An immutable wrapper around one boolean that compares by value.
 */
package uz.myid.android.sdk;

public final class FlagValue {
  public final boolean enabled;

  public FlagValue(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Only another FlagValue holding the same flag is equal; hashCode (1 for true, 0 for false)
    // agrees with this.
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    FlagValue typedOther = (FlagValue) other;
    return enabled == typedOther.enabled;
  }

  @Override
  public int hashCode() {
    return enabled ? 1 : 0;
  }
}
