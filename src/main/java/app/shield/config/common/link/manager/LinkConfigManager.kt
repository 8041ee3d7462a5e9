/*
 * Reads both links from the application object on every call, so they follow the base URL the
 * environment holds at that moment.
 */
package app.shield.config.common.link.manager

import app.foundation.core.util.ContextProvider
import com.evdalin.partner.MainApplication

/**
 * The agreement and policy links, as MainApplication gives them ("" without it).
 */
class LinkConfigManager private constructor() {
    private val app get() = ContextProvider.getContext() as? MainApplication

    fun getUserAgreementUrl(): String = app?.serviceAgreementUrl() ?: ""

    fun getPrivacyPolicyUrl(): String = app?.privacyPolicyUrl() ?: ""

    companion object {
        /**
         * Created eagerly with the companion.
         */
        private val manager = LinkConfigManager()

        @JvmStatic
        fun getInstance() = manager
    }
}
