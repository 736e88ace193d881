/*
 * Wraps another EntrySource and exposes only those variants of each entry whose format and level
 * are in the allowed sets chosen by the filter key. A filtered result is computed on first request
 * and memoized per index. This includes a null result for an entry that loses every variant.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class FilteredEntrySource implements EntrySource {

    public final FilterKey filterKeys;
    public final EntrySource source;
    /**
     * Holds one result per index, possibly null. Checking containsKey rather than testing for null
     * lets cached nulls skip recomputation.
     */
    public final HashMap<Integer, FormatOption> cache = new HashMap<>();

    public FilteredEntrySource(@NonNull EntrySource source, @NonNull FilterKey filterList) {
        this.source = source;
        filterKeys = filterList;
    }

    @Override
    public final boolean hasFilteredEntry(int i) {
        // An index counts only if the source has it and at least one of its variants survives
        // filtering.
        return source.hasFilteredEntry(i) && getFilteredEntry(i) != null;
    }

    @Nullable
    @Override
    public final FormatOption getEntry(int i) {
        return getFilteredEntry(i);
    }

    @Nullable
    public final FormatOption getFilteredEntry(int i) {
        if (cache.containsKey(i)) {
            return cache.get(i);
        } else if (source.hasFilteredEntry(i)) {
            FormatOption entry = source.getEntry(i);
            FormatOption filteredEntry = null;

            if (entry != null) {
                List<FormatOption.Variant> filteredOptions = new ArrayList<>();

                for (FormatOption.Variant option : entry.getVariants()) {
                    // If the filter key maps to no allowed set, the variant is dropped. For
                    // instance, an unknown level key empties every entry.
                    Set<?> formats = (Set<?>) FilterSets.allowedFormats.get(filterKeys.format);
                    if (formats != null && formats.contains(option.getFormat())) {
                        Set<?> levels = (Set<?>) FilterSets.allowedLevels.get(filterKeys.level);
                        if (levels != null && levels.contains(option.getLevel())) {
                            filteredOptions.add(option);
                        }
                    }
                }

                if (!filteredOptions.isEmpty()) {
                    filteredEntry = FormatOption.Factory.create(entry.getDuration(), entry.getContainer(), entry.getExtras(), filteredOptions);
                }
            }
            cache.put(i, filteredEntry);
            return filteredEntry;
        } else {
            return null;
        }
    }
}
