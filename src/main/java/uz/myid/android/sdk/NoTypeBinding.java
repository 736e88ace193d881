/*
 * Placeholder type tied to a numbered position. It describes itself as java.lang.Object with empty
 * bindings, and every refine or with-style operation throws UnsupportedOperationException. Its
 * text form is a dollar sign followed by the one-based index, which toString, toCanonical and both
 * describe methods share.
 */
package uz.myid.android.sdk;

public final class NoTypeBinding extends BaseJavaType
{
    private static final long serialVersionUID = 1L;
    public final int index;

    public BeanTypeInfo superClassType;

    public NoTypeBinding(int i)
    {
        // The raw class is Object, the bindings are empty and the supertype is unknown; the
        // remaining arguments are fixed and do not depend on the index.
        super(java.lang.Object.class, TypeBindings.EMPTY, TypeFactory.unknownType(), null, 1, null, null, false);
        index = i;
    }

    /**
     * Always throws, so the return null statements after its calls are never reached.
     */
    public static void failUnsupported()
    {
        throw new UnsupportedOperationException((new StringBuilder("Operation should not be attempted on ")).append(NoTypeBinding.class.getName()).toString());
    }

    @Override
    public BeanTypeInfo refine(Class<?> type, TypeBindings typeBindings, BeanTypeInfo superClass, BeanTypeInfo[] interfaces)
    {
        failUnsupported();
        return null;
    }

    @Override
    public BeanTypeInfo withContentType(BeanTypeInfo contentType)
    {
        failUnsupported();
        return null;
    }

    @Override
    public BeanTypeInfo withTypeHandler(Object obj)
    {
        failUnsupported();
        return null;
    }

    @Override
    public BeanTypeInfo withReferenceType(TypeReference typeref)
    {
        failUnsupported();
        return null;
    }

    @Override
    public BeanTypeInfo withStaticTyping()
    {
        failUnsupported();
        return null;
    }

    @Override
    public BeanTypeInfo withContentTypeHandler(Object obj)
    {
        failUnsupported();
        return null;
    }

    @Override
    public BeanTypeInfo withValueHandler(Object obj)
    {
        failUnsupported();
        return null;
    }

    @Override
    public String toCanonical()
    {
        return toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality is by identity only, so two instances with the same index are not equal.
        return obj == this;
    }

    @Override
    public StringBuilder appendDescription(StringBuilder stringbuilder)
    {
        stringbuilder.append('$');
        // The index is zero-based: index 0 prints as $1 and index 2 as $3.
        stringbuilder.append(1 + index);
        return stringbuilder;
    }

    @Override
    public StringBuilder appendFullDescription(StringBuilder stringbuilder)
    {
        appendDescription(stringbuilder);
        return stringbuilder;
    }

    @Override
    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        appendDescription(stringbuilder);
        return stringbuilder.toString();
    }

    @Override
    public boolean isContainerType()
    {
        return false;
    }
}
