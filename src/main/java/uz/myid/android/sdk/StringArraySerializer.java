/*
 * Serializes String arrays as JSON arrays, or as a bare value when a one-element array is set to
 * be unwrapped. With no element serializer it writes each entry straight to the generator.
 * createContextual can swap in a custom element serializer and a per-property unwrap setting by
 * building a new instance, while the shared default instance leaves both unset.
 */
package uz.myid.android.sdk;

import j$.util.Objects;

import java.io.IOException;
import java.lang.reflect.Type;

@StandardImpl
public final class StringArraySerializer extends BaseArraySerializer<String[]> {
    public static final StringArraySerializer INSTANCE;

    /**
     * Null selects the fast path, in which strings and nulls go straight to the generator.
     */
    public final ValueSerializer<Object> elementSerializer;

    static {
        TypeResolver.simpleType(String.class);
        INSTANCE = new StringArraySerializer();
    }

    public StringArraySerializer() {
        super(String[].class);
        this.elementSerializer = null;
    }

    public StringArraySerializer(StringArraySerializer stringArraySerializer, BeanPropertyInfo property, ValueSerializer<?> serializer, Boolean bool) {
        super(stringArraySerializer, property, bool);
        this.elementSerializer = (ValueSerializer<Object>) serializer;
    }

    @Override
    public final void acceptJsonFormatVisitor(FormatVisitorWrapper visitor, TypeDescriptor typeHint) throws MappingException {
        visitArrayFormat(visitor, typeHint, FormatTypes.STRING);
    }

    /**
     * Prefers a content serializer named on the property's member, then the current one, then the
     * provider's String serializer; a default serializer is kept as null so the fast path stays in
     * use. Example: with no annotation and the default found, the element serializer stays null,
     * and if the unwrap feature equals unwrapSingle this same instance is returned.
     */
    @Override
    public final ValueSerializer<?> createContextual(SerializationContext provider, BeanPropertyInfo property) throws MappingException {
        ValueSerializer<?> contextualSerializer = null;
        ValueSerializer<Object> annotatedSerializer;
        if (property != null) {
            AnnotationIntrospector2 introspector = provider.config.getAnnotationIntrospector();
            AnnotatedAccessor member = property.getMember();
            if (member != null) {
                Object serializerDef = introspector.findContentSerializer(member);
                if (serializerDef != null) {
                    annotatedSerializer = provider.serializerInstance(member, serializerDef);
                } else {
                    annotatedSerializer = null;
                }
            } else {
                annotatedSerializer = null;
            }
        } else {
            annotatedSerializer = null;
        }
        Boolean findFormatFeature = findFormatFeature(provider, property, String[].class, FormatConfig.Feature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED);
        ValueSerializer<Object> currentSerializer = this.elementSerializer;
        ValueSerializer<?> findContextualConvertingSerializer = findContextualConvertingSerializer(provider, property, annotatedSerializer == null ? currentSerializer : annotatedSerializer);
        if (findContextualConvertingSerializer == null) {
            findContextualConvertingSerializer = provider.findContentValueSerializer(String.class, property);
        }
        if (!isDefaultSerializer(findContextualConvertingSerializer)) {
            contextualSerializer = findContextualConvertingSerializer;
        }
        // Objects.equals treats two null unwrap settings as equal.
        if (contextualSerializer == currentSerializer && Objects.equals(findFormatFeature, this.unwrapSingle)) {
            return this;
        }
        return new StringArraySerializer(this, property, contextualSerializer, findFormatFeature);
    }

    /**
     * Returns this instance unchanged; the type serializer is not used.
     */
    @Override
    public final BaseContainerSerializer<?> unwrappingSerializer(ValueTypeSerializer typeSerializer) {
        return this;
    }

    @Override
    public final ValueSerializer<?> withResolved(BeanPropertyInfo property, Boolean bool) {
        return new StringArraySerializer(this, property, this.elementSerializer, bool);
    }

    /**
     * Writes only the entries; the caller writes the array brackets. With a custom serializer,
     * null entries go through the provider's null handling instead of writeNull.
     */
    @Override
    public final void serializeContents(String[] strArr, JsonWriter generator, SerializationContext provider) throws IOException {
        int length = strArr.length;
        if (length == 0) {
            return;
        }
        int i = 0;
        ValueSerializer<Object> serializer = this.elementSerializer;
        if (serializer != null) {
            int length2 = strArr.length;
            while (i < length2) {
                String str = strArr[i];
                if (str == null) {
                    provider.defaultSerializeNull(generator);
                } else {
                    serializer.serialize(str, generator, provider);
                }
                i++;
            }
        } else {
            while (i < length) {
                String str2 = strArr[i];
                if (str2 == null) {
                    generator.writeNull();
                } else {
                    generator.writeString(str2);
                }
                i++;
            }
        }
    }

    @Override
    public final JsonTreeNode getSchema(SerializationContext provider, Type type) {
        ObjectTreeNode createSchemaNode = createSchemaNode("array", true);
        createSchemaNode.set("items", createSchemaNode("string"));
        return createSchemaNode;
    }

    /**
     * Empty only at length zero; an array that holds only nulls is not empty.
     */
    @Override
    public final boolean isEmpty(SerializationContext provider, Object obj) {
        return ((String[]) obj).length == 0;
    }

    @Override
    public final void serialize(Object obj, JsonWriter generator, SerializationContext provider) throws IOException {
        String[] strArr = (String[]) obj;
        // Unwraps only a one-element array whose unwrapSingle is TRUE, or is null while the config
        // enables WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED. Example: {"a"} with unwrapSingle TRUE writes
        // "a", but with FALSE it writes ["a"] even when the config enables unwrapping.
        if (strArr.length != 1 || ((this.unwrapSingle != null || !provider.config.isEnabled(SerializationOption.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) && this.unwrapSingle != Boolean.TRUE)) {
            generator.writeStartArray(strArr);
            serializeContents(strArr, generator, provider);
            generator.writeEndArray();
            return;
        }
        serializeContents(strArr, generator, provider);
    }
}
