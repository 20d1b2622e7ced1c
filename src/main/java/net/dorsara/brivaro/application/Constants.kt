package net.dorsara.brivaro.application

import net.dorsara.brivaro.ui.component.PostType
import unnamed.CardFormatter

object Constants {
    const val URL_TERMS = CardFormatter.TERMS_URL

    /**
     * The post list that the last saved, submitted or updated post went to; My Posts refreshes
     * that list when it is shown again.
     */
    var myPostPanel: PostType? = null
}
