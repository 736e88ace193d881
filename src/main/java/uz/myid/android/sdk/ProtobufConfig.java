/*
 * Builds runtime instances of the Protobuf annotation. A mutable config holds a tag and an integer
 * encoding, createDefault sets the encoding to DEFAULT, and build copies both values into an
 * immutable ProtobufAnnotation. That nested class implements the annotation's members, equality,
 * hash code and string form, so it behaves like an annotation read from code.
 */
package uz.myid.android.sdk;

import java.lang.annotation.Annotation;

public final class ProtobufConfig {
    /**
     * Left at 0 unless assigned; createDefault does not set it.
     */
    public int tag;
    public Protobuf.IntEncoding intEncoding;

    public static ProtobufConfig createDefault() {
        // A config made with new rather than createDefault has a null intEncoding, and equals or
        // hashCode on an annotation built from it would then throw NullPointerException.
        ProtobufConfig protobufConfig = new ProtobufConfig();
        protobufConfig.intEncoding = Protobuf.IntEncoding.DEFAULT;
        return protobufConfig;
    }

    public ProtobufAnnotation build() {
        // Each call creates a new annotation from the current values, so later changes to the
        // config do not affect annotations already built.
        return new ProtobufAnnotation(this.tag, this.intEncoding);
    }

    public static final class ProtobufAnnotation implements Protobuf {
        public final int tag;
        public final Protobuf.IntEncoding intEncoding;

        public ProtobufAnnotation(int tag, Protobuf.IntEncoding intEncoding) {
            this.tag = tag;
            this.intEncoding = intEncoding;
        }

        @Override
        public Class<? extends Annotation> annotationType() {
            return Protobuf.class;
        }

        @Override
        public int tag() {
            return this.tag;
        }

        @Override
        public Protobuf.IntEncoding intEncoding() {
            return this.intEncoding;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Accepts any Protobuf implementation, not only this class.
            if (!(obj instanceof Protobuf)) {
                return false;
            }
            Protobuf that = (Protobuf) obj;
            // Members are read through the annotation interface, so any Protobuf implementation
            // can be compared.
            return this.tag == that.tag() && this.intEncoding.equals(that.intEncoding());
        }

        @Override
        public int hashCode() {
            // Annotation contract: sum of (127 * memberName.hashCode()) ^ memberValue.hashCode()
            return (0xde0d66 ^ this.tag) + (this.intEncoding.hashCode() ^ 0x79ad669e);
        }

        @Override
        public String toString() {
            return "@com.google.firebase.encoders.proto.Protobuf(" + "tag=" + this.tag + "intEncoding=" + this.intEncoding + ')';
        }
    }
}
