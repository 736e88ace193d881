/*
 * Transformer that wraps every input between a fixed prefix and suffix, given at construction.
 */
package uz.myid.android.sdk;

public final class PreAndSuffixTransformer extends Transformer {
    public final String prefix;
    public final String suffix;

    @Override
    public final String transform(String str) {
        // String concatenation renders a null part as "null"; with prefix "(" and suffix ")",
        // input "a" becomes "(a)".
        return this.prefix + str + this.suffix;
    }

    @Override
    public final String toString() {
        // Builds a description that quotes the prefix and then lets appendPair finish the text
        // with the suffix and the closing characters.
        StringBuilder sb = new StringBuilder("[PreAndSuffixTransformer('");
        sb.append(this.prefix);
        sb.append("','");
        return MiscUtilsKt.appendPair(sb, this.suffix, "')]");
    }

    public PreAndSuffixTransformer(String str, String str2) {
        this.prefix = str;
        this.suffix = str2;
    }
}
