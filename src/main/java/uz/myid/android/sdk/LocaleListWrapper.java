/*
 * Wraps an android.os.LocaleList behind LocaleListProvider and forwards every query, index access
 * and conversion straight to the wrapped list.
 */
package uz.myid.android.sdk;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListProvider {
  public final LocaleList localeList;
  
  /**
   * The argument must be a LocaleList, or the cast throws ClassCastException.
   */
  public LocaleListWrapper(Object localeList) { this.localeList = (LocaleList)localeList; }
  
  @Override
  public final String getLanguageTags() { return this.localeList.toLanguageTags(); }
  
  @Override
  public final Object getWrapped() { return this.localeList; }
  
  /**
   * Compares the wrapped objects, so any provider wrapping an equal list counts as equal whatever
   * its class. hashCode uses the same list.
   */
  @Override
  public final boolean equals(Object other) { return other instanceof LocaleListProvider && ObjectsHelper.equal(((LocaleListProvider)other).getWrapped(), this.localeList); }
  
  @Override
  public final Locale get(int index) { return this.localeList.get(index); }
  
  @Override
  public final int hashCode() { return this.localeList.hashCode(); }
  
  @Override
  public final boolean isEmpty() { return this.localeList.isEmpty(); }
  
  @Override
  public final int size() { return this.localeList.size(); }
  
  @Override
  public final String toString() { return this.localeList.toString(); }
}
