/*
 * Looks up an enum constant by name, with the generic checks dropped through a raw cast.
 */
package unnamed;

class EnumHelper {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object valueOf(Class<? extends Enum<?>> cls, String name) {
        return Enum.valueOf((Class) cls, name);
    }
}
