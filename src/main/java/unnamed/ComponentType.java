package unnamed;

/**
 * Kinds of components.
 */
public enum ComponentType {

    /**
     * Declaration order fixes ordinal() values, so new kinds belong after OUTPUT.
     */
    BASE,

    SENSOR,

    VIEW,

    OUTPUT

}
