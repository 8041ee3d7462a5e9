// Stand-in for the customer-service SDK behind QiyuManager: no service here, it only records that the visitor left.
package app.base.data.service

object QiyuManager {
    var loggedOut = false
        private set

    fun logout() {
        loggedOut = true
    }
}
