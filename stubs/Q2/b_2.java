// Stand-in for FirebaseAnalytics.ConsentType.
package Q2;

public enum b_2 {
    ANALYTICS_STORAGE,
    AD_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
