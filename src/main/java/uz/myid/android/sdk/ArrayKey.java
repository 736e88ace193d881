/*
 * Wraps an array together with its component type and length so that two arrays can be compared
 * element by element through equals.
 */
package uz.myid.android.sdk;

import java.lang.reflect.Array;

public final class ArrayKey {
    public final Class componentType;
    public final Object array;
    public final int length;

    public ArrayKey(Class componentType, int length, Object array)
    {
        this.componentType = componentType;
        this.length = length;
        this.array = array;
    }

    @Override
    public final boolean equals(Object other)
    {
        if(other == this)
            return true;
        // other must pass ClassHierarchy.hasClass for the stored component type before
        // Array.getLength is called on it.
        if(!ClassHierarchy.hasClass(componentType, other))
            return false;
        if(Array.getLength(other) != length)
            return false;
        for(int i = 0; i < length; i++)
        {
            Object value1 = Array.get(array, i);
            Object value2 = Array.get(other, i);
            // The same reference, including two nulls, counts as a match without calling equals.
            if(value1 != value2)
            {
                // A null stored element next to a non-null one is treated as a mismatch.
                if(value1 == null || !value1.equals(value2))
                    return false;
            }
        }

        return true;
    }
}
