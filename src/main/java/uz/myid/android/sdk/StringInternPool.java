package uz.myid.android.sdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Pool of canonical string instances.
 */
public final class StringInternPool extends ConcurrentHashMap<String, String> {

    /**
     * Once the map reaches 180 entries it is emptied whole rather than trimmed.
     */
    private static final long serialVersionUID = 1L;

    public static final StringInternPool shared = new StringInternPool();
    public final Object lock = new Object();

    public StringInternPool()
    {
        super(180, 0.8f, 4);
    }

    /**
     * Returns the canonical instance of a string, clearing the pool once it is full.
     *
     * @param s The string.
     * @return The deduplicated String.
     */
    public final String canonicalize(final String s)
    {
        final String found = get(s);
        if(found != null) return found;
        // The size check is repeated under the lock so two threads that both see a full pool clear
        // it once, not twice.
        if(size() >= 180)
            synchronized(lock)
            {
                if(size() >= 180) clear();
            }
        // The pool stores the JVM-interned copy, so the returned instance matches String.intern
        // for equal text.
        final String value = s.intern();
        put(value, value);
        return value;
    }
}
