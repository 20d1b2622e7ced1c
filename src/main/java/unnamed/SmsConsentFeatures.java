/*
 * Declares Play services Feature constants by name and version. ALL_FEATURES lists all four in a
 * fixed order, and two of them share version 2.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class SmsConsentFeatures {
    public static final Feature SMS_RETRIEVE = new Feature("sms_retrieve", 1);
    public static final Feature SMS_CODE_AUTOFILL = new Feature("sms_code_autofill", 2);
    public static final Feature USER_CONSENT = new Feature("user_consent", 3);
    public static final Feature SMS_CODE_BROWSER = new Feature("sms_code_browser", 2);
    public static final Feature[] ALL_FEATURES = {SMS_CODE_AUTOFILL, SMS_CODE_BROWSER, SMS_RETRIEVE, USER_CONSENT};
}
