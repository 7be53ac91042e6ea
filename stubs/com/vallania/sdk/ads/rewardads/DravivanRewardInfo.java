// Stand-in for the vallania SDK (com.vallania.sdk.ads.rewardads.DravivanRewardInfo): the reward of a rewarded video.
package com.vallania.sdk.ads.rewardads;

public class DravivanRewardInfo {
}
