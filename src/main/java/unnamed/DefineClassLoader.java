package unnamed;

import java.lang.reflect.Method;

/**
 * {@link ClassLoader} that defines classes in its parent where possible and
 * resolves {@link SharedClass} to the already loaded class.
 */
class DefineClassLoader extends ClassLoader {
  private static final Class<?>[] DEFINE_CLASS_PARAMS = {
    String.class, byte[].class, int.class, int.class,
  };

  private static final String CLASS_NAME = SharedClass.class.getName();

  DefineClassLoader(ClassLoader parent) {
    super(parent);
  }

  /**
   * SharedClass resolves to the class already loaded here, so both loaders share one Class object.
   * Every other name is delegated normally.
   */
  @Override
  protected synchronized Class<?> loadClass(String name, boolean resolve)
    throws ClassNotFoundException {
    if (!name.equals(CLASS_NAME)) {
      return super.loadClass(name, resolve);
    }
    return SharedClass.class;
  }

  /**
   * Any reflective failure, including an inaccessible defineClass or a wrapped format error, falls
   * back to defining the class in this loader.
   */
  Class<?> defineClassCompat(String name, byte[] b) throws ClassFormatError {
    // Define the class in the parent loader via reflection; fall back to this loader.
    try {
      Method defineClass =
        ClassLoader.class.getDeclaredMethod("defineClass", DEFINE_CLASS_PARAMS);
      defineClass.setAccessible(true);
      return (Class<?>) defineClass
        .invoke(getParent(), name, b, 0, b.length);
    } catch (Exception e) {
      return defineClass(name, b, 0, b.length);
    }
  }
}
