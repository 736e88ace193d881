/*
 * Helpers for map-valued message fields stored as LiteMapField. They cast raw objects to the
 * concrete types, merge one map into another with copy-on-write, freeze a map in place, and total
 * the serialized size of its entries. The metadata argument must be a MapEntryCodec, and each map
 * argument must be a LiteMapField, or the casts throw.
 */
package uz.myid.android.sdk;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldSchemaImpl implements MapSchema {
    @Override
    public final LiteMapField asMapLite(Object mapField) {
        return (LiteMapField) mapField;
    }

    @Override
    public final MapEntryCodec.Metadata<?, ?> forMapMetadata(Object metadata) {
        return ((MapEntryCodec) metadata).metadata;
    }

    @Override
    public final LiteMapField mergeFrom(Object mapField, Object otherMapField) {
        LiteMapField fieldA = (LiteMapField) mapField;
        LiteMapField fieldB = (LiteMapField) otherMapField;
        if (!fieldB.isEmpty()) {
            // A frozen map is copied before putAll, so an instance shared elsewhere is never
            // changed. With an empty other map, fieldA is returned as is.
            if (!fieldA.mutable) {
                fieldA = fieldA.mutableCopy();
            }
            fieldA.ensureMutable();
            if (!fieldB.isEmpty()) {
                fieldA.putAll(fieldB);
            }
        }
        return fieldA;
    }

    @Override
    public final Object toImmutable(Object mapField) {
        ((LiteMapField) mapField).mutable = false;
        return mapField;
    }

    @Override
    public final int getSerializedSize(int fieldNumber, Object mapField, Object metadata) {
        LiteMapField fieldA = (LiteMapField) mapField;
        MapEntryCodec fieldB = (MapEntryCodec) metadata;
        // An empty map contributes 0 bytes.
        if (fieldA.isEmpty()) {
            return 0;
        }
        int size = 0;
        Iterator it = fieldA.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Each entry is written as its own tagged record, so the tag size is counted once per
            // entry.
            int tagSize = CodedOutput.computeTagSize(fieldNumber);
            int entrySize = MapEntryCodec.computeSerializedSize(fieldB.metadata, key, value);
            size = SizeMath.accumulate(entrySize, entrySize, tagSize, size);
        }
        return size;
    }
}
