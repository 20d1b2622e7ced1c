/*
 * Three filter choices, declared as ALL, ONLY_NON_SYNTHESIZED and NONE.
 */
package unnamed

enum class SynthesizedFilter {
    ALL,

    ONLY_NON_SYNTHESIZED,

    NONE
}
