/*
 * Global settings: testMode makes HttpClient's request builders add the staging domain to URLs
 * that lack one; the other two fields hold the terms and privacy page links.
 */
package app.http.request;

public class AppConfig {

    public static boolean testMode = false;

    public static void setTestMode(boolean testMode) {
        AppConfig.testMode = testMode;
    }

    public static String userAgreementUrl = "http://static.example/terms/User service agreement.html";

    public static String privacyPolicyUrl = "http://static.example/privacy/Privacy policy.html";

}
