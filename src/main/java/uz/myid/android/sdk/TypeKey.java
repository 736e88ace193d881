/*
 * Two keys are equal only when their typed flags match and they then hold the same Class object or
 * equal BeanTypeInfo values. The hash is computed once in each constructor, so later writes to the
 * public fields do not change it.
 */
package uz.myid.android.sdk;

/**
 * Lookup key for a raw class or a {@link BeanTypeInfo}, with or without typing.
 */
public final class TypeKey {
    /**
     * Cached hash code of the key.
     */
    public int hash;
    public Class<?> rawClass;
    public BeanTypeInfo typeInfo;
    public boolean typed;

    public TypeKey(Class<?> k, boolean typed) {
        this.rawClass = k;
        this.typeInfo = null;
        this.typed = typed;
        // A typed key adds 1 to the hash of the class name. A name hashing to 100 gives 100
        // untyped and 101 typed.
        hash = typed ? k.getName().hashCode() + 1 : k.getName().hashCode();
    }

    public TypeKey(BeanTypeInfo key, boolean typed) {
        this.rawClass = null;
        this.typeInfo = key;
        this.typed = typed;
        // A typed key subtracts 2 from the type info's hash and an untyped key subtracts 1. A
        // BeanTypeInfo hash of 50 gives 48 typed and 49 untyped.
        hash = typed ? typeInfo.hash - 2 : typeInfo.hash - 1;
    }

    public TypeKey() {
        rawClass = null;
        typeInfo = null;
        typed = false;
        hash = 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        // The check demands the exact class, so a subclass instance never compares equal.
        if (o.getClass() != TypeKey.class) {
            return false;
        }

        TypeKey other = (TypeKey) o;
        if (other.typed != typed) {
            return false;
        }
        if (rawClass != null) {
            return other.rawClass == rawClass;
        }
        return typeInfo.equals(other.typeInfo);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public String toString() {
        if (rawClass != null) {
            return "{class: " + rawClass.getName() + ", typed? " + typed + "}";
        }
        return "{type: " + typeInfo + ", typed? " + typed + "}";
    }
}
