/*
 * Splash screen that shows the app label and then gates entry on protocol consent. If consent is
 * missing, a ProtocolDialog opens the service-agreement or privacy-policy page, records agreement
 * and continues, or finishes on decline. Continuing runs toMain, which checks the stored secret
 * and login state before forwarding to MainActivity.
 */
package com.evdalin.partner.splash

import android.content.Intent
import android.os.Bundle
import app.core.account.secret.SecretStore
import app.core.account.user.data.manager.UserManager
import app.imageutil.getAppLabel
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.evdalin.common.base.CommonActivity
import com.evdalin.partner.MainApplication
import com.evdalin.partner.databinding.ActivitySplashBinding
import com.evdalin.partner.main.MainActivity
import com.evdalin.partner.web.WebDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : CommonActivity() {
    lateinit var binding: ActivitySplashBinding

    fun toMain() {
        // Runs as a coroutine so that the delay and the token request can suspend.
        launch {
            val token = SecretStore.load().secret
            // A null or empty stored secret wipes the saved user and resets the store before the
            // login check runs.
            if (token.isNullOrEmpty()) {
                UserManager.clearUser()
                SecretStore.reset()
            }
            // Incoming extras are forwarded to MainActivity, with a fresh Bundle used when the
            // launch intent had none.
            val extras = intent.extras ?: Bundle()
            if (!UserManager.isLogin()) {
                // Not logged in: open the login page after a short delay
                delay(1000L)
                extras.putString("Schema_Url", "/login/login")
            } else {
                val credential = UserCenterApi.getToken()
                // A failed token request is ignored, and the app still proceeds to MainActivity.
                if (credential.isSuccess) {
                    credential.result?.let { UserManager.saveToken(it) }
                }

            }
            Intent(this@SplashActivity, MainActivity::class.java).apply {
                putExtras(extras)
                startActivity(this)
            }
            // Finishing removes the splash, so pressing back from MainActivity does not return
            // here.
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvAppLabel.text = getAppLabel()
        if (!UserManager.isProtocolAgreed()) {
            ProtocolDialog(this,
                {
                    WebDetailActivity
                        .start(this@SplashActivity, (application as MainApplication).serviceAgreementUrl())
                },
                {
                    WebDetailActivity
                        .start(this@SplashActivity, (application as MainApplication).privacyPolicyUrl())
                },
                {
                    UserManager.agreeProtocol()
                    toMain()
                },
                { finish() }).showDialog()
        } else {
            toMain()
        }
    }
}
