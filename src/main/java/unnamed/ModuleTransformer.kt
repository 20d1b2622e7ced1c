package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d0

/**
 * Maps a module to a module
 */
 
interface ModuleTransformer {
  /**
   * Given a module, it returns a module
   *
   * @param module Current module
   */
  
  fun transform(module: d0) : d0
}
