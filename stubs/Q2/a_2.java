// Stand-in for FirebaseAnalytics.ConsentStatus.
package Q2;

public enum a_2 {
    GRANTED
}
