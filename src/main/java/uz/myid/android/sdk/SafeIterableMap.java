/*
 * An insertion-ordered map built on a doubly linked list of Entry nodes, whose iterators keep
 * working when entries are removed during iteration. iterator() registers each new
 * AscendingIterator in a weak map. remove calls onEntryRemoved on every registered iterator before
 * it unlinks the node, so each iterator can move its next and end pointers past that node. Lookups
 * walk the list from head, so put and remove take linear time.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Entry<K, V> head;
    /**
     * Weak keys let iterators that are no longer referenced drop out without being unregistered.
     */
    public final WeakHashMap<SupportRemove<K, V>, Boolean> iteratorListeners = new WeakHashMap<>();
    public Entry<K, V> tail;
    public int size = 0;

    @Override
    @NonNull
    public final Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(this.head, this.tail);
        this.iteratorListeners.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    /**
     * Linear scan from head using equals; returns null when the key is absent or the map is empty.
     */
    public Entry<K, V> findEntry(K k) {
        Entry<K, V> entry = this.head;
        while (entry != null && !entry.key.equals(k)) {
            entry = entry.next;
        }
        return entry;
    }

    /**
     * An existing key is not overwritten: its current value is returned and the new one ignored. A
     * new key is appended at tail and null is returned, so putting a and then b gives the order a,
     * b.
     */
    public V put(@NonNull K k, @NonNull V v) {
        Entry<K, V> findEntry = findEntry(k);
        if (findEntry != null) {
            return findEntry.value;
        }
        Entry<K, V> entry = new Entry<>(k, v);
        this.size++;
        Entry<K, V> entry2 = this.tail;
        if (entry2 == null) {
            this.head = entry;
            this.tail = entry;
        } else {
            entry2.next = entry;
            entry.previous = entry2;
            this.tail = entry;
        }
        return null;
    }

    public V remove(@NonNull K k) {
        Entry<K, V> findEntry = findEntry(k);
        if (findEntry == null) {
            return null;
        }
        this.size--;
        // Iterators are told first, while the node still has its previous and next links, because
        // they need those links to move past it.
        if (!this.iteratorListeners.isEmpty()) {
            for (SupportRemove<K, V> supportRemove : this.iteratorListeners.keySet()) {
                supportRemove.onEntryRemoved(findEntry);
            }
        }
        // Unlinks the node and moves head or tail when it sits at an end; for a single entry both
        // become null.
        Entry<K, V> entry = findEntry.previous;
        if (entry != null) {
            entry.next = findEntry.next;
        } else {
            this.head = findEntry.next;
        }
        Entry<K, V> entry2 = findEntry.next;
        if (entry2 != null) {
            entry2.previous = entry;
        } else {
            this.tail = entry;
        }
        // Clearing the links stops a detached node from pointing back into the list.
        findEntry.next = null;
        findEntry.previous = null;
        return findEntry.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) o;
        // Equal maps need the same size and pairwise equal entries in the same order, so the same
        // pairs inserted in a different order compare unequal.
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator<Map.Entry<K, V>> it2 = safeIterableMap.iterator();
        while (true) {
            BoundedIterator boundedIterator = (BoundedIterator) it;
            if (!boundedIterator.hasNext() || !((BoundedIterator) it2).hasNext()) {
                break;
            }
            Map.Entry<K, V> entry = (Map.Entry) boundedIterator.next();
            Object next = ((BoundedIterator) it2).next();
            if (!(entry == null && next == null) && (entry == null || !entry.equals(next))) {
                return false;
            }
        }
        return !((BoundedIterator) it).hasNext() && !((BoundedIterator) it2).hasNext();
    }

    @Override
    public final int hashCode() {
        Iterator<Map.Entry<K, V>> it = iterator();
        int i = 0;
        while (true) {
            BoundedIterator boundedIterator = (BoundedIterator) it;
            if (!boundedIterator.hasNext()) {
                return i;
            }
            i += ((Map.Entry) boundedIterator.next()).hashCode();
        }
    }

    @Override
    public final String toString() {
        // Produces entries as key=value joined by a comma and space, for example [a=1, b=2], or []
        // when the map is empty.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            BoundedIterator boundedIterator = (BoundedIterator) it;
            if (boundedIterator.hasNext()) {
                sb.append(((Map.Entry) boundedIterator.next()).toString());
                if (boundedIterator.hasNext()) {
                    sb.append(", ");
                }
            } else {
                sb.append("]");
                return sb.toString();
            }
        }
    }

    /**
     * Receives removals; remove calls it on each iterator still present in the weak map.
     */
    public abstract static class SupportRemove<K, V> {
        public abstract void onEntryRemoved(@NonNull Entry<K, V> entry);
    }

    public static final class AscendingIterator<K, V> extends BoundedIterator<K, V> {
        @Override
        public final Entry<K, V> backward(Entry<K, V> entry) {
            return entry.previous;
        }

        @Override
        public final Entry<K, V> forward(Entry<K, V> entry) {
            return entry.next;
        }

        public AscendingIterator(Entry<K, V> entry, Entry<K, V> entry2) {
            super(entry, entry2);
        }
    }

    /**
     * Walks from next to end inclusive. forward and backward define the direction, so one class
     * serves both ascending and descending order.
     */
    public abstract static class BoundedIterator<K, V> extends SupportRemove<K, V> implements Iterator<Map.Entry<K, V>> {
        public Entry<K, V> end;
        public Entry<K, V> next;

        public abstract Entry<K, V> backward(Entry<K, V> entry);

        public abstract Entry<K, V> forward(Entry<K, V> entry);

        /**
         * Keeps next and end valid after a removal. With A, B, C and next at B, end at C: removing
         * B moves next to C. Removing C instead pulls end back to B, so iteration stops after B.
         * Removing the only remaining entry clears both.
         */
        @Override
        public final void onEntryRemoved(@NonNull Entry<K, V> entry) {
            Entry<K, V> entry2 = null;
            if (this.end == entry && entry == this.next) {
                this.next = null;
                this.end = null;
            }
            Entry<K, V> entry3 = this.end;
            if (entry3 == entry) {
                this.end = backward(entry3);
            }
            Entry<K, V> entry4 = this.next;
            if (entry4 == entry) {
                Entry<K, V> entry5 = this.end;
                if (!(entry4 == entry5 || entry5 == null)) {
                    entry2 = forward(entry4);
                }
                this.next = entry2;
            }
        }

        public BoundedIterator(Entry<K, V> entry, Entry<K, V> entry2) {
            this.end = entry2;
            this.next = entry;
        }

        @Override
        public final boolean hasNext() {
            return this.next != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            Entry<K, V> entry = this.next;
            Entry<K, V> entry2 = null;
            // After the end node is returned, or when end is null, next becomes null and hasNext
            // turns false.
            Entry<K, V> forward = (entry == this.end || this.end == null) ? null : forward(entry);
            if (forward != null) {
                entry2 = forward;
            }
            this.next = entry2;
            return entry;
        }
    }

    /**
     * Mirrors AscendingIterator by following previous links forward and next links backward.
     */
    public static final class DescendingIterator<K, V> extends BoundedIterator<K, V> {
        @Override
        public final Entry<K, V> backward(Entry<K, V> entry) {
            return entry.next;
        }

        @Override
        public final Entry<K, V> forward(Entry<K, V> entry) {
            return entry.previous;
        }

        public DescendingIterator(Entry<K, V> entry, Entry<K, V> entry2) {
            super(entry, entry2);
        }
    }

    /**
     * Key and value are fixed; setValue always throws, so entries change only through remove and
     * put.
     */
    public static final class Entry<K, V> implements Map.Entry<K, V> {
        @NonNull
        public final K key;
        public Entry<K, V> next;
        public Entry<K, V> previous;
        @NonNull
        public final V value;

        public Entry(@NonNull K k, @NonNull V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        @NonNull
        public final K getKey() {
            return this.key;
        }

        @Override
        @NonNull
        public final V getValue() {
            return this.value;
        }

        @Override
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return this.key + "=" + this.value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) obj;
            // Equality needs both key and value equal, which matches hashCode's XOR of the two
            // hashes.
            return this.key.equals(entry.key) && this.value.equals(entry.value);
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }
    }

    /**
     * Iterator that reads links live, so entries appended after iteration starts are still
     * visited. It holds the last returned node in current, and beforeFirst stays true until the
     * first call to next.
     */
    public final class IteratorWithAdditions extends SupportRemove<K, V> implements Iterator<Map.Entry<K, V>> {
        public boolean beforeFirst = true;
        public Entry<K, V> current;

        @Override
        public final void onEntryRemoved(@NonNull Entry<K, V> entry) {
            Entry<K, V> entry2 = this.current;
            // If the node just returned is removed, current steps back to its predecessor, so the
            // next call yields the removed node's successor. With no predecessor, iteration
            // restarts from head.
            if (entry == entry2) {
                this.current = entry2.previous;
                this.beforeFirst = this.current == null;
            }
        }

        @Override
        public final boolean hasNext() {
            boolean z = false;
            // Before the first step it checks head, so a map that gains its first entry later is
            // still iterated.
            if (this.beforeFirst) {
                if (SafeIterableMap.this.head != null) {
                    z = true;
                }
                return z;
            }
            Entry<K, V> entry = this.current;
            if (entry != null && entry.next != null) {
                z = true;
            }
            return z;
        }

        @Override
        public final Map.Entry<K, V> next() {
            if (this.beforeFirst) {
                this.beforeFirst = false;
                this.current = SafeIterableMap.this.head;
            } else {
                Entry<K, V> entry = this.current;
                this.current = entry != null ? entry.next : null;
            }
            return this.current;
        }
    }
}
