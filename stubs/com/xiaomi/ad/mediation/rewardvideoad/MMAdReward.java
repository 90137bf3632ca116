package com.xiaomi.ad.mediation.rewardvideoad;

/** Stand-in for the MiMo mediation SDK's reward of a watched video. */
public class MMAdReward {
}
