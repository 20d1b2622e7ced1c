/*
 * Declares an abstract, package-private subclass of CompatBase adding no members.
 */
package unnamed;

abstract class AbstractCompatBase extends CompatBase {}
