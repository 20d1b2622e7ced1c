package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Utility methods for parsing WebVTT data. */
public final class WebvttParserUtil {

  private static final Pattern NOTE_PATTERN = Pattern.compile("^NOTE([ \t].*)?$");

  /**
   * Checks that the first line of input is accepted as the WEBVTT file header.
   *
   * @param input Input whose next line should be the WEBVTT file header.
   * @throws ParserException If the first line is not accepted; the input position is restored first.
   */
  public static void checkWebvttHeader(com.google.android.exoplayer2.util.z input) throws ParserException {
    int position = input.e();
    if (!isWebvttHeaderLine(input)) {
      input.P(position);
      throw new ParserException("Expected WEBVTT. Got " + input.p());
    }
  }

  /**
   * Reads the next line of input and returns whether it is accepted as the WEBVTT file header.
   *
   * @param input Input whose next line should be checked.
   * @return Whether the next line of input is accepted as the WEBVTT file header.
   */
  public static boolean isWebvttHeaderLine(com.google.android.exoplayer2.util.z input) {
    String line = input.p();
    return line != null && line.startsWith("");
  }

  /**
   * Parses a webvtt timestamp.
   *
   * @param timestampString A webvtt cue timestamp string to parse.
   * @return The parsed timestamp in microseconds.
   */
  public static long parseTimestampUs(String timestampString) throws NumberFormatException {
    long value = 0;
    String [] parts = com.google.android.exoplayer2.util.l0.L0(timestampString, "\\.");

    String[] subparts = com.google.android.exoplayer2.util.l0.K0(parts[0], ":");
    for (String subpart : subparts) {
      value = (value * 60) + Long.parseLong(subpart);
    }
    value *= 1000; // Convert seconds to milliseconds.

    if (parts.length == 2) {
      value += Long.parseLong(parts[1]);
    }

    return value * 1000; // Convert milliseconds to microseconds.
  }

  /**
   * Parses a percentage in a webvtt settings list.
   *
   * @param s A percentage string to parse.
   * @return The parsed value as a fraction.
   * @throws java.lang.NumberFormatException if the input was invalid
   */
  public static float parsePercentage(String s) throws NumberFormatException {
    if (!s.endsWith("%")) {
      throw new NumberFormatException("Percentages must end with %");
    }
    return Float.parseFloat(s.substring(0, s.length() - 1)) / 100;
  }

  /**
   * Skips input until the first WebVTT cue header.
   *
   * @param input The input from which lines should be skipped.
   * @return A {@link Matcher} for the first cue header, or null.
   */
  @Nullable
  public static Matcher findCueHeader(com.google.android.exoplayer2.util.z input) {
    String line;
    while ((line = input.p()) != null) {
      if (NOTE_PATTERN.matcher(line).matches()) {
        // Skip note block.
        while ((line = input.p()) != null && !line.isEmpty()) {
          // Do nothing.
        }
        continue;
      }
      Matcher cueHeaderMatcher = WebvttCueHeaderPattern.CUE_HEADER_PATTERN.matcher(line);
      if (cueHeaderMatcher.matches()) {
        return cueHeaderMatcher;
      }
    }
    return null;
  }
}
