/*
 * Base for serializers whose output is a JSON string: it reports a string format to format
 * visitors and returns a "string" schema node, leaving serialize itself to subclasses.
 */
package uz.myid.android.sdk;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Intermediate base class for Serializers what produce JSON Strings
 */
public abstract class StringSerializer<T> extends BaseSerializer<T>
{
    public StringSerializer(Class cls) {
        super(cls);
    }

    @Override
    public void acceptJsonFormatVisitor(FormatVisitor visitor, BeanTypeInfo typeHint)
            throws MappingException {
        visitStringFormat(visitor, typeHint);
    }

    @Override
    public SchemaNode getSchema(ProviderContext provider, Type typeHint)
            throws MappingException {
        return createSchemaNode("string", true);
    }

    @Override
    public void serializeWithType(T value, JsonOutput g, ProviderContext ctxt, TypeIdWriter typeSer)
            throws IOException
    {
        // The type id is built for a string token, so the prefix goes before and the suffix after
        // the plain serialize output; the marker from writePrefix must reach writeSuffix to close
        // the same wrapper.
        TypeIdMarker typeIdDef = typeSer.writePrefix(g, typeSer.createTypeId(ValueToken.VALUE_STRING, value));
        serialize(value, g, ctxt);
        typeSer.writeSuffix(g, typeIdDef);
    }
}
