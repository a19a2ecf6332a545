// Stand-in for AppLovin MAX's ad error (SDK not served): the error a failed load reports.
package com.applovin.mediation;

public class MaxError {
}
