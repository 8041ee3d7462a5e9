// Stand-in for the customer-service SDK behind QiyuManager: no service here, so leaving it does nothing.
package app.base.data.service

object QiyuManager {
    fun logout() {}
}
