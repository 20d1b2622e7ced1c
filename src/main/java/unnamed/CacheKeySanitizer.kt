/*
 * Asks RegexSanitizer to replace non-letter, non-digit characters in a name with underscores.
 */
package unnamed

internal object CacheKeySanitizer {
  private val NON_ALPHANUMERIC_PATTERN = RegexSanitizer("[^\\p{L}\\p{Digit}]")

  @JvmStatic
  fun sanitize(name: String): String {
    return NON_ALPHANUMERIC_PATTERN.replace(name, "_")
  }
}
