// Stand-in for the Sigmob ad SDK: what a closed reward video earned (nobody reads it here).
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
}
