/*
 * Groups values under keys and keeps the groups in a circular doubly linked list around a sentinel
 * head, with keyToEntry for lookup. put appends a value to its key's group and adds new groups at
 * the tail. removeLast pops a value and moves the group to the front. evictOne pops from the group
 * nearest the tail and drops empty groups on the way. Whenever a lookup finds an existing group,
 * or a group is dropped, release is called on a key.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupedLinkedMap<K extends PoolableKey, V> {
    /**
     * Sentinel: head.next is the group last touched by removeLast, and head.prev is where evictOne
     * starts; in an empty list head points to itself.
     */
    public final Entry<K, V> head = new Entry<>();
    public final HashMap keyToEntry = new HashMap();

    public static final class Entry<K, V> {
        public final K key;
        public Entry<K, V> next;
        public Entry<K, V> prev;
        public ArrayList values;

        public Entry() {
            this(null);
        }

        public Entry(K key) {
            // A new entry links to itself, so the unlinking steps in removeLast change nothing for
            // it.
            this.prev = this;
            this.next = this;
            this.key = key;
        }
    }

    public final V removeLast(K key) {
        Entry entry = (Entry) this.keyToEntry.get(key);
        if (entry == null) {
            Entry entry2 = new Entry(key);
            this.keyToEntry.put(key, entry2);
            entry = entry2;
        } else {
            // The stored entry keeps its own key, so release is called on the caller's equal key.
            key.release();
        }
        // Move the entry to the front of the list
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        Entry<K, V> entry3 = this.head;
        entry.prev = entry3;
        Entry entry4 = entry3.next;
        entry.next = entry4;
        entry4.prev = entry;
        entry.prev.next = entry;
        // Returns null when the group has no values; the group stays linked even after it is
        // emptied.
        ArrayList arrayList = entry.values;
        Object obj = null;
        if (arrayList != null && arrayList.size() > 0) {
            arrayList = entry.values;
            obj = arrayList.remove(arrayList.size() - 1);
        }
        return (V) obj;
    }

    public final void put(K key, V value) {
        Entry entry = (Entry) this.keyToEntry.get(key);
        if (entry == null) {
            Entry entry2 = new Entry(key);
            entry2.next = entry2;
            entry2.prev = entry2;
            Entry<K, V> entry3 = this.head;
            // Inserted just before head, at the tail, so a group added by put is the first one
            // evictOne visits.
            entry2.prev = entry3.prev;
            entry2.next = entry3;
            entry3.prev = entry2;
            entry2.prev.next = entry2;
            this.keyToEntry.put(key, entry2);
            entry = entry2;
        } else {
            key.release();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }

    public final V evictOne() {
        ArrayList arrayList;
        // Walks from the tail toward head. An empty group is unlinked, removed from keyToEntry and
        // its key released, and the walk goes on to its predecessor. Example: put(a,1), put(b,2),
        // put(a,3) gives head, a, b. evictOne returns 2; the next call drops b and returns 3; a
        // third call returns 1.
        for (Entry<K, V> entry = this.head.prev; !entry.equals(this.head); entry = entry.prev) {
            Object obj = null;
            ArrayList arrayList2 = entry.values;
            if (arrayList2 != null && arrayList2.size() > 0) {
                arrayList = entry.values;
                obj = arrayList.remove(entry.values.size() - 1);
            }
            if (obj == null) {
                Entry<K, V> entry2 = entry.prev;
                entry2.next = entry.next;
                entry.next.prev = entry2;
                this.keyToEntry.remove(entry.key);
                ((PoolableKey) entry.key).release();
            } else {
                return (V) obj;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        boolean z8 = false;
        // Example output: GroupedLinkedMap( {a:2}, {b:1} ). The trailing ", " is removed only when
        // at least one group was printed.
        for (Entry entry = this.head.next; !entry.equals(this.head); entry = entry.next) {
            z8 = true;
            sb.append('{');
            sb.append(entry.key);
            sb.append(':');
            ArrayList arrayList = entry.values;
            sb.append(arrayList != null ? arrayList.size() : 0);
            sb.append("}, ");
        }
        if (z8) {
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }
}
