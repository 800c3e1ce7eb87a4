/*
 * Names the configuration entry that holds the mobile OTP settings.
 */
package app.ecommerce.address

import app.config.BaseConfig

object OtpConfig: BaseConfig() {
    override fun getConfigName(): String {
        return "ecommerce_mobile_otp_config"
    }
}
