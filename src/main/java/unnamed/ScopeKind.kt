/*
 * Distinguishes whether a scope belongs to a package or a classifier.
 */
package unnamed

internal enum class ScopeKind {
    PACKAGE,
    CLASSIFIER
}
