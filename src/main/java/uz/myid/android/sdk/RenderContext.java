package uz.myid.android.sdk;

/**
 * A mobile key held in memory while the card store re-encrypts its table.
 */
public class RenderContext {
    public Object cardId;
    public Object keysetId;
    public Object keyType;
    public Object value;
}
