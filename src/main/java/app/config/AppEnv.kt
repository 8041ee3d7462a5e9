package app.config

/**
 * The environment and the API host; runs set them through the system properties "app.env" and "app.baseUrl".
 */
class AppEnv private constructor() {
    var baseUrl: String = System.getProperty("app.baseUrl") ?: "https://api.sample.example"
    var env: String = System.getProperty("app.env") ?: "pro"

    fun isTest() = env == "test"

    companion object {
        private val current = AppEnv()

        @JvmStatic
        fun getInstance() = current
    }
}
