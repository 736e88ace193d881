/*
 * Builds an indexed table that pairs each class id of a ClassDefinition with the resolver's type
 * mapping and an optional descriptor. The type mapping is computed once in create, but getFqName
 * asks the resolver for the package name again on every call.
 */
package uz.myid.android.sdk;

/** Holds one entry per class of a definition, addressable by index. */
public final class ClassScope {
  public final AnnotationIntrospector2 resolver;
  public final ClassDefinition classDef;
  public final ClassEntry[] entries;
  /**
   * Equals entries.length when built through create; the constructor does not check this, and
   * valid indexes run from 0 to size - 1.
   */
  public final int size;

  public ClassScope(AnnotationIntrospector2 resolver, ClassDefinition classDef,
      ClassEntry[] entries, int size) {
    this.resolver = resolver;
    this.classDef = classDef;
    this.entries = entries;
    this.size = size;
  }

  public static final class ClassEntry {
    public final ClassId classId;
    public final ClassDescriptor descriptor;
    public final TypeMapping.MappingResult resolution;

    public ClassEntry(ClassId classId, ClassDescriptor descriptor,
        TypeMapping.MappingResult resolution) {
      this.classId = classId;
      this.descriptor = descriptor;
      this.resolution = resolution;
    }
  }

  /**
   * A null descriptors array leaves every entry's descriptor null; otherwise it must hold at least
   * classDef.getSize() elements, or the loop throws ArrayIndexOutOfBoundsException.
   */
  public static ClassScope create(AnnotationIntrospector2 resolver, ClassDefinition classDef,
                                  ClassDescriptor[] descriptors) {
    int size = classDef.getSize();
    ClassEntry entries[] = new ClassEntry[size];
    for (int i = 0; i < size; i++) {
      ClassId classId = classDef.getClassId(i);
      TypeMapping.MappingResult resolution = resolver.mapType(classId);
      entries[i] = new ClassEntry(
          classId, descriptors == null ? null : descriptors[i], resolution);
    }
    return new ClassScope(resolver, classDef, entries, size);
  }

  /**
   * Both a null and an empty package name give null, so callers see one "no package" result; an
   * out-of-range index throws.
   */
  public final FqName getFqName(int index) {
    ClassId classId = entries[index].classId;
    String resolved = resolver.getPackageName(classId);
    return resolved == null || resolved.isEmpty() ? null : FqName.of(resolved);
  }

  /**
   * Returns null when create received no descriptors for this index.
   */
  public final FqName getFullNameAt(int index) {
    ClassDescriptor descriptor = entries[index].descriptor;
    return descriptor == null ? null : descriptor.getFullName();
  }

  public final ClassDescriptor getDescriptorAt(int index) {
    return entries[index].descriptor;
  }

  @Override
  public final String toString() {
    return classDef.toString();
  }
}
