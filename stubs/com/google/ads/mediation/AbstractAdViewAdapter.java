// Stand-in for Google Mobile Ads' mediation AbstractAdViewAdapter (only used as a parameter type).
package com.google.ads.mediation;

public class AbstractAdViewAdapter {
}
