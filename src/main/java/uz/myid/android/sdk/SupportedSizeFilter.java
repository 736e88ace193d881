/*
 * Wraps another EntrySource and restricts its format options to the sizes collected from the
 * SupportedSizeAnnotation entries in the config. With no annotations it passes the delegate
 * through unchanged. Otherwise an index is supported only if some entry's width and height match a
 * listed size, and getSupportedItems returns a copy that holds just those entries.
 */
package uz.myid.android.sdk;

import android.util.Size;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class SupportedSizeFilter implements EntrySource {
  public final EntrySource delegate;
  public final SizeFilterSet sizeFilter;

  public SupportedSizeFilter(@NonNull EntrySource delegate, @NonNull ConfigProvider3 config) {
    this.delegate = delegate;

    ArrayList annotations = config.getAll(SupportedSizeAnnotation.class);
    this.sizeFilter = new SizeFilterSet(annotations);
  }

  @Override
  public boolean isSupported(int index) {
    // The delegate is checked first, so an index it rejects is never filtered.
    if (!delegate.isSupported(index)) return false;

    SizeFilterSet filter = sizeFilter;

    final boolean sizeFilterNotSet = filter.annotations.isEmpty();
    if (sizeFilterNotSet) return true;

    FormatOption formatOption = delegate.getSupportedItems(index);

    if (formatOption == null) return false;

    final boolean sizeListEmptyBoth = filter.annotations.isEmpty();
    if (sizeListEmptyBoth) return !formatOption.getEntries().isEmpty();

    // Example: with entries 1920x1080 and 640x480 and only 640x480 listed, the loop returns true
    // on the second entry.
    for (FormatOption.SizeEntry imageEntry : formatOption.getEntries()) {
      Size imageSize = new Size(imageEntry.getWidth(), imageEntry.getHeight());
      if (filter.sizes.contains(imageSize)) return true;
    }
    return false;
  }

  @Override
  public FormatOption getSupportedItems(int index) {
    if (!delegate.isSupported(index)) return null;
    FormatOption formatOption = delegate.getSupportedItems(index);

    SizeFilterSet filter = sizeFilter;

    final boolean sizeFilterNotSet = filter.annotations.isEmpty();
    if (sizeFilterNotSet) return formatOption;
    if (formatOption == null) return null;

    final boolean sizeListEmptyBoth = filter.annotations.isEmpty();
    if (sizeListEmptyBoth) return formatOption;

    ArrayList<FormatOption.SizeEntry> items = new ArrayList<>();
    for (FormatOption.SizeEntry imageEntry : formatOption.getEntries()) {
      Size imageSize = new Size(imageEntry.getWidth(), imageEntry.getHeight());
      if (filter.sizes.contains(imageSize)) items.add(imageEntry);
    }
    // No matching entry yields null rather than an option with an empty list; otherwise the
    // duration, file format and audio entries are carried over unchanged.
    if (items.isEmpty()) return null;
    return FormatOption.Immutable.create(
        formatOption.getDurationSeconds(), formatOption.getFileFormat(), formatOption.getAudioEntries(), items);
  }
}
