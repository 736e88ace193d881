/*
 * Frames the subclass's write output with a type-tag prefix and suffix, and findValue returns null
 * for every name.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public abstract class AbstractSpanWriter extends SerializableValue {
   private static final long serialVersionUID = 1L;

   @Override
   public final void writeWithType(ValueOutput output, WriteContext context, TypeTagWriter typeWriter) throws IOException {
      TypeTag typeTag = typeWriter.typeTag(shape(), this);
      TypeTag prefix = typeWriter.writePrefix(output, typeTag);
      write(output, context);
      // The suffix gets the tag that writePrefix returned, not the one from typeTag.
      typeWriter.writeSuffix(output, prefix);
   }

   @Override
   public final ValueNode findValue(String name) {
      return null;
   }
}
