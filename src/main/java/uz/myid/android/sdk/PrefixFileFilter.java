/*
 * Accepts file names by mode and ignores the directory: mode 0 wants cpu plus digits, mode 1 wants
 * a prefix of aqs., and other modes want event without a trailing underscore.
 */
package uz.myid.android.sdk;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class PrefixFileFilter implements FilenameFilter {
  public final int mode;

  public PrefixFileFilter(int mode) {
    this.mode = mode;
  }

  @Override // java.io.FilenameFilter
  public final boolean accept(File file, String str) {
    switch (this.mode) {
      case 0:
        // The whole name must match, so cpu12 passes but cpu and cpu1a fail.
        return Pattern.matches("cpu[0-9]+", str);
      case 1:
        return str.startsWith("aqs.");
      default:
        Charset charset = java.nio.charset.StandardCharsets.UTF_8;
        return str.startsWith("event") && !str.endsWith("_");
    }
  }
}
