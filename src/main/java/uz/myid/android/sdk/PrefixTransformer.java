/*
 * Prepends a fixed prefix to each string it transforms and reports that prefix in its string form.
 */
package uz.myid.android.sdk;

public final class PrefixTransformer extends Transformer2
{
    public final String prefix;

    public PrefixTransformer(final String prefix)
    {
        this.prefix = prefix;
    }

    @Override
    public final String transform(final String value)
    {
        // Combines prefix and value through Transformer2.appendPair, prefix first.
        return appendPair(new StringBuilder(), prefix, value);
    }

    @Override
    public final String toString()
    {
        return appendPair(new StringBuilder("[PrefixTransformer('"), prefix, "')]");
    }
}
