/*
 * True when a non-null primaryId or secondaryId equals that of CardRepository.currentAccount();
 * otherwise false, also when there is no account.
 */
package unnamed

fun matchesCurrentAccount(primaryId: String? = null, secondaryId: String? = null): Boolean {
    if (primaryId != null && primaryId == CardRepository.currentAccount()?.primaryId) {
        return true
    }

    return secondaryId != null && secondaryId == CardRepository.currentAccount()?.secondaryId
}
