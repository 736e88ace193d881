/*
 * Holds the four JSON key names matched when reading font entries.
 */
package uz.myid.android.sdk;

public final class FontFieldKeys {

    public static final JsonTokenReader.KeyOptions FONT_KEYS = JsonTokenReader.KeyOptions.of("fFamily", "fName", "fStyle", "ascent");
}
