/*
 * Resolves names from a string table and a qualified-name table by walking each entry's parent
 * chain to build its package and class parts.
 */
package unnamed

import java.util.LinkedList

class ProtoNameResolver(
  private val strings: StringTable,
  private val qualifiedNames: QualifiedNameTable
) : NameResolver {
  private fun splitQualifiedName(index: Int): Triple<List<String>, List<String>, Boolean> {
    val packages = LinkedList<String>()
    val classes = LinkedList<String>()
    var local = false

    var i = index
    // Walks parent indexes until -1, prepending each name so that the outermost name comes first;
    // each call walks the chain again.
    while (i != -1) {
      val qn = this.qualifiedNames.get(i)
      val name = this.strings.getString(qn.getNameIndex())

      when (qn.getKind()) {
        QualifiedName.Kind.CLASS -> classes.addFirst(name)
        QualifiedName.Kind.PACKAGE -> packages.addFirst(name)
        QualifiedName.Kind.LOCAL -> {
          classes.addFirst(name)
          // A single LOCAL entry anywhere on the chain marks the whole name as local.
          local = true
        }
      }
      i = qn.getParentIndex()
    }

    return Triple(packages, classes, local)
  }

  override fun isLocal(index: Int): Boolean {
    return splitQualifiedName(index).third
  }

  override fun getQualifiedClassName(index: Int): String {
    val (packages, classes) = splitQualifiedName(index)
    val className = classes.joinToString(separator = ".")

    // For example, PACKAGE a, PACKAGE b, CLASS Outer and CLASS Inner, walked from Inner's index,
    // give "a/b/Outer.Inner".
    return if (!packages.isEmpty()) {
      val packageName = packages.joinToString(separator = "/")
      "$packageName/$className"
    } else {
      className
    }
  }

  override fun getString(index: Int): String {
    return this.strings.getString(index)
  }
}
