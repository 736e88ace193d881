/*
 * Supplies a fresh ProvidedComponent from each get call, through one shared Factory2 held in
 * Holder.
 */
package uz.myid.android.sdk;

public final class Factory2 implements Provider3 {
  @Override
  public final Object get() {
    return new ProvidedComponent();
  }

  public static final class Holder {
    public static final Factory2 instance = new Factory2();
  }
}
