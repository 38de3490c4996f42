// Stand-in for the Mintegral ad SDK: keys of the ad properties.
package com.mintegral.msdk;

public class MIntegralConstans {
    public static final String PLACEMENT_ID = "placement_id";
}
