/*
 * Builds a map from field name to field for a bean type, walking its supertype chain.
 * collectProperties recurses to the top of the chain first. Each lower level then adds its
 * non-static, non-synthetic fields, with declared annotations merged in when useAnnotations is
 * set. When a mix-in resolver is present and finds a mix-in for a level, annotations on same-named
 * mix-in fields are merged into the entries already collected.
 */
package uz.myid.android.sdk;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FieldCollector extends BaseCollector {
  public final TypeRegistry typeResolver;
  
  public final MixinConfig.Resolver annotationIntrospector;
  
  public final boolean useAnnotations;
  
  public FieldCollector(AnnotationIntrospector2 introspector, TypeRegistry typeResolver, MixinConfig.Resolver mixinResolver, boolean useAnnotations) {
    super(introspector);
    this.typeResolver = typeResolver;
    // The mix-in resolver is kept only when an introspector was given. With a null introspector,
    // the mix-in step in collectProperties is skipped.
    this.annotationIntrospector = (introspector == null) ? null : mixinResolver;
    this.useAnnotations = useAnnotations;
  }
  
  public final Map collectProperties(TypeContext typeContext, BeanTypeInfo beanType) {
    BeanTypeInfo superType = beanType.getSuperType();
    // At a type with no supertype the recursion stops and returns null, so that type's own fields
    // are never read.
    if (superType == null)
      return null; 
    // The supertype's fields are collected first; same-named fields of this type replace them.
    Map properties = collectProperties(new TypeContext.Root(this.typeResolver, superType.getBindings()), superType);
    Class rawClass = beanType.rawClass;
    for (Field field : rawClass.getDeclaredFields()) {
      if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
        // The map is created only when needed. If no level declares a qualifying field, the result
        // stays null and the mix-in step never runs.
        if (properties == null)
          properties = new LinkedHashMap<>(); 
        FieldProperty property = new FieldProperty(typeContext, field);
        if (this.useAnnotations)
          property.annotations = mergeAnnotations(((FieldAnnotations.Holder)null).defaults, field.getDeclaredAnnotations()); 
        // LinkedHashMap keeps first-insertion order. For example, superclass fields a and b
        // followed by a subclass field a give the order a, b, with the subclass's a in the first
        // slot.
        properties.put(field.getName(), property);
      } 
    } 
    if (properties != null) {
      MixinConfig.Resolver mixinResolver = this.annotationIntrospector;
      if (mixinResolver != null) {
        Class mixin = mixinResolver.findMixin(rawClass);
        if (mixin != null) {
          // Annotations on mix-in fields are merged into the matching collected fields.
          Iterator iterator = ClassHierarchy.collectSupertypes(mixin, rawClass, true).iterator();
          while (iterator.hasNext()) {
            for (Field field : ((Class)iterator.next()).getDeclaredFields()) {
              if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
                // A mix-in field whose name was not collected is skipped, so mix-ins never add
                // entries.
                FieldProperty property = (FieldProperty)properties.get(field.getName());
                if (property != null)
                  property.annotations = mergeAnnotations(property.annotations, field.getDeclaredAnnotations()); 
              } 
            } 
          } 
        } 
      } 
    } 
    return properties;
  }
  
  /**
   * Pairs a field with the TypeContext of the level that declared it. The annotations start at the
   * holder defaults and are replaced by each merge.
   */
  public static final class FieldProperty {
    public FieldAnnotations annotations;
    
    public final Field field;
    
    public final TypeContext typeContext;
    
    public FieldProperty(TypeContext typeContext, Field field) {
      this.typeContext = typeContext;
      this.field = field;
      this.annotations = ((FieldAnnotations.Holder)null).defaults;
    }
  }
}
