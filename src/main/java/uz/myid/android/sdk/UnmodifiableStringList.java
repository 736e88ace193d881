/*
 * Read-only view over a StringList. Reads, size and raw access go to the delegate. Every mutating
 * call here throws UnsupportedOperationException, and so do the mutating calls on its iterators.
 * Changes made through the delegate itself show through this view, because nothing is copied.
 */
package uz.myid.android.sdk;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList<String> implements StringList, RandomAccess {
    public final StringList delegate;

    public UnmodifiableStringList(StringList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Iterator<String> iterator() {
        // Wraps a fresh delegate iterator on each call, so traversal follows the delegate while
        // remove is refused.
        return new Iterator<String>() {
            public final Iterator<String> delegateIterator = UnmodifiableStringList.this.delegate.iterator();

            @Override
            public final boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override
            public final String next() {
                return (String) this.delegateIterator.next();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public final ListIterator<String> listIterator(final int index) {
        return new ListIterator<String>() {
            // Starts positioned at index, so next returns the element at index and previous
            // returns the one before it; range checks are left to the delegate.
            public final ListIterator<String> delegateIterator = UnmodifiableStringList.this.delegate.listIterator(index);

            @Override
            public final void add(String e) {
                throw new UnsupportedOperationException();
            }

            @Override
            public final boolean hasNext() {
                return this.delegateIterator.hasNext();
            }

            @Override
            public final boolean hasPrevious() {
                return this.delegateIterator.hasPrevious();
            }

            @Override
            public final String next() {
                return (String) this.delegateIterator.next();
            }

            @Override
            public final int nextIndex() {
                return this.delegateIterator.nextIndex();
            }

            @Override
            public final String previous() {
                return (String) this.delegateIterator.previous();
            }

            @Override
            public final int previousIndex() {
                return this.delegateIterator.previousIndex();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public final void set(String o) {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public final String get(int index) {
        return (String) this.delegate.get(index);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Object getRaw(int index) {
        return this.delegate.getRaw(index);
    }

    @Override
    public final List<?> getBackingList() {
        return this.delegate.getBackingList();
    }

    @Override
    public final StringList readOnlyView() {
        // Already read-only, so it returns itself instead of wrapping again.
        return this;
    }

    @Override
    public final void addRaw(RawBytes bytes) {
        // Rejects raw additions like the other mutators; AbstractList's own add, set and remove
        // already throw by default.
        throw new UnsupportedOperationException();
    }
}
