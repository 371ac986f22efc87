package app.pair

/** What a web app hosted by the bridge is: its name, start URL, colours and per-app data. */
interface AppConfig {
    val appName: String
    val url: String
    val bgColor: String
    val loaderColor: String
    val appData: Map<String, Map<String, String>>
}
