// Stand-in for Google Mobile Ads' MediationInterstitialListener (only used as a parameter type).
package mediation;

public interface AdapterListener {
}
