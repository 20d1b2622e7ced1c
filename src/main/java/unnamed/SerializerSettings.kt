/*
 * Setters and two var flags configure the implementation. options is read-only here, and two
 * properties forward to fields of it.
 */
package unnamed

interface SerializerSettings {
    fun setMode(mode: Mode)

    var isLenient: Boolean
    var isRequired: Boolean

    fun setFilters(filters: Set<FilterKind?>)
    /**
     * Element types are nullable in both the setter and getExcludedTypes, so callers must allow
     * null entries.
     */
    fun setExcludedTypes(excludedTypes: Set<FqName?>)
    fun getExcludedTypes(): Set<FqName?>

    fun setEnabled(enabled: Boolean)

    fun setPrettyPrint(prettyPrint: Boolean)

    fun setStrict(strict: Boolean)

    fun setAllowNulls(allowNulls: Boolean)

    fun setVisitor(visitor: EscapeMode?)

    fun setConfig(config: SynthesizedFilter?)

    fun setIncludeAnnotationArguments(includeAnnotationArguments: Boolean)

    val options: Options

    // Both flags are read from the current options.
    val includeAnnotationArguments: Boolean
        get() = options.includeAnnotationArguments

    val includeEmptyAnnotationArguments: Boolean
        get() = options.includeEmptyAnnotationArguments
}
