/*
 * Declares boolean feature switches with default answers; DefaultFeatureFlags overrides none, so
 * with it only reporting is on.
 */
package unnamed

interface FeatureFlags {

    fun isCommentsEnabled(): Boolean = false

    fun isSharingEnabled(): Boolean = false

    fun isReportingEnabled(): Boolean = true

    fun isVotingEnabled(): Boolean = false

    fun isBlockingEnabled(): Boolean = false

    fun isMutingEnabled(): Boolean = false

    fun isPersonalized(): Boolean = false

    object DefaultFeatureFlags : FeatureFlags
}
