/*
 * Registers itself with ContextProvider at start-up and builds both links by appending fixed paths
 * to the environment's current base URL.
 */
package com.evdalin.partner

import android.app.Application
import app.config.AppEnv
import app.foundation.core.util.ContextProvider

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ContextProvider.init(this)
    }

    fun serviceAgreementUrl() = AppEnv.getInstance().baseUrl + "/h5/agreement"

    fun privacyPolicyUrl() = AppEnv.getInstance().baseUrl + "/h5/privacy"
}
