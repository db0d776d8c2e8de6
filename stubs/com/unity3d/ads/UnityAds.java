/* Stand-in for the Unity Ads SDK's states that reach the listener. */
package com.unity3d.ads;

public class UnityAds {
    public enum FinishState { SKIPPED, COMPLETED }

    public enum UnityAdsError { }
}
