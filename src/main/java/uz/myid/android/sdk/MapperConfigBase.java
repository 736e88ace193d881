/*
 * Shared base for mapper configuration objects. Each holds a MapperConfigHolder with shared
 * collaborators and an int bit set of enabled features, and feature checks read that bit set. A
 * bean description is obtained by building a BeanTypeInfo through the holder's type factory, then
 * looking it up in BeanDescriptionCache and creating one when none is found. Subclasses supply the
 * mix-in, format and serializer lookups.
 */
package uz.myid.android.sdk;

import java.io.Serializable;

public abstract class MapperConfigBase<T extends MapperConfigBase<T>> implements AnnotationIntrospector.Resolver, Serializable {
    private static final long serialVersionUID = 2L;

    public final MapperConfigHolder config;
    public final int features;

    // Forces initialization of the shared default values.
    static {
        InclusionSettings.Value inclusion = InclusionSettings.Value.DEFAULT;
        FormatSettings.Value format = FormatSettings.Value.DEFAULT;
    }

    public MapperConfigBase(MapperConfigHolder holder, int i) {
        config = holder;
        features = i;
    }

    /**
     * Copy constructor: it shares the base's holder but replaces the feature bits.
     */
    public MapperConfigBase(MapperConfigBase<T> base, int i) {
        config = base.config;
        features = i;
    }

    /**
     * ORs together the masks of every constant whose enabledByDefault is true. For example, with
     * masks 1, 2 and 4 where the first and third are enabled, the result is 5; an enum with no
     * constants yields 0.
     */
    public static <F extends Enum<F> & ConfigFeature> int collectFeatureDefaults(Class<F> featureClass)
    {
        int i = 0;
        Enum constants[] = featureClass.getEnumConstants();
        int k = constants.length;
        for(int j = 0; j < k; j++)
        {
            ConfigFeature feature = (ConfigFeature)constants[j];
            if(feature.enabledByDefault())
                i |= feature.getMask();
        }

        return i;
    }

    /**
     * With USE_ANNOTATIONS off, the no-op introspector is returned, so annotations are ignored.
     */
    public final AnnotationIntrospector2 getAnnotationIntrospector()
    {
        if (MapperFeature.USE_ANNOTATIONS.enabledIn(features)) {
            return config.annotationIntrospector;
        } else {
            return NopAnnotationIntrospector.INSTANCE;
        }
    }

    public final boolean canOverrideAccessModifiers()
    {
        return MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS.enabledIn(features);
    }

    public abstract MixInResolver findMixIn(Class<?> type);
    public abstract FormatSettings.Value findFormat(Class<?> type);
    public abstract JsonSerializerRef<?> findSerializer(Class<?> type, AnnotatedMember member);

    /**
     * config.getClass() throws NullPointerException when the holder is null and otherwise has no
     * effect.
     */
    public final void ensureInitialized()
    {
        config.getClass();
    }

    public final BeanDescription getBeanDescription(Class type)
    {
        return getBeanDescriptionFor(introspectClassInfo(type));
    }

    public final BeanDescription getBeanDescriptionFor(BeanTypeInfo typeInfo)
    {
        ((BeanDescriptionCache) config.classIntrospector).getClass();
        // The cast above requires the holder's classIntrospector to be a BeanDescriptionCache. A
        // null from findStandard falls through to building a description from the resolved
        // annotations.
        BeanDescription beandescription = BeanDescriptionCache.findStandard(typeInfo, this);
        if(beandescription == null)
            return BeanDescription.create(typeInfo, this, BeanDescriptionCache.resolveAnnotated(this, typeInfo, this));
        else
            return beandescription;
    }

    public final BeanTypeInfo introspectClassInfo(Class<?> type)
    {
        return config.typeFactory.constructType(type);
    }
}
