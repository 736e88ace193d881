/*
 * Wraps a CharSequence so it can be passed around as its own type while still acting as a
 * CharSequence. Each instance method forwards the stored content to a static *_impl counterpart,
 * so the same logic also works on a raw value without creating an object. box_impl creates a
 * wrapper and unbox_impl reads the content back out. Equality and hashing both follow the wrapped
 * content.
 */
package uz.gallenex.common.network.model.localized;

import java.util.Objects;

/**
 * Inline wrapper around localized text; the static *_impl members operate on the unboxed value.
 */
public final class LocalizedResourceResponse implements CharSequence {
    private final CharSequence content;

    private LocalizedResourceResponse(CharSequence content) {
        this.content = content;
    }

    /**
     * The constructor is private, so this is the only way to get an instance; the content is
     * stored as given, without any check.
     */
    public static final LocalizedResourceResponse box_impl(CharSequence content) {
        return new LocalizedResourceResponse(content);
    }

    /**
     * Returns its argument unchanged; no check or copy is made.
     */
    public static CharSequence constructor_impl(CharSequence content) {
        return content;
    }

    /**
     * True only for another wrapper whose content matches through Objects.equals, so two null
     * contents count as equal. A plain String with the same characters returns false because it is
     * not a wrapper.
     */
    public static boolean equals_impl(CharSequence content, Object other) {
        if (!(other instanceof LocalizedResourceResponse)) {
            return false;
        }
        if (!Objects.equals(content, ((LocalizedResourceResponse) other).unbox_impl())) {
            return false;
        }
        return true;
    }

    /**
     * Compares two raw values directly, without creating a wrapper for either.
     */
    public static final boolean equals_impl0(CharSequence first, CharSequence second) {
        return Objects.equals(first, second);
    }

    public static char get_impl(CharSequence content, int index) {
        return content.charAt(index);
    }

    public static int getLength_impl(CharSequence content) {
        return content.length();
    }

    /**
     * Calls hashCode on the content itself, so a null content throws NullPointerException here
     * even though equality accepts null.
     */
    public static int hashCode_impl(CharSequence content) {
        return content.hashCode();
    }

    public static CharSequence subSequence_impl(CharSequence content, int start, int end) {
        return content.subSequence(start, end);
    }

    public static String toString_impl(CharSequence content) {
        return content.toString();
    }

    /**
     * Goes through get and then get_impl, so the character comes from the wrapped content's
     * charAt.
     */
    @Override
    public final char charAt(int index) {
        return get(index);
    }

    @Override
    public boolean equals(Object other) {
        return equals_impl(content, other);
    }

    public char get(int index) {
        return get_impl(content, index);
    }

    public int getLength() {
        return getLength_impl(content);
    }

    @Override
    public int hashCode() {
        return hashCode_impl(content);
    }

    /**
     * Goes through getLength and getLength_impl to the content's own length.
     */
    @Override
    public int length() {
        return getLength();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return subSequence_impl(content, start, end);
    }

    @Override
    public String toString() {
        return toString_impl(content);
    }

    public final CharSequence unbox_impl() {
        return content;
    }
}
