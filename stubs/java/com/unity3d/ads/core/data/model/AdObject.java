package com.unity3d.ads.core.data.model;

/** Stand-in for Unity Ads' AdObject: a loaded ad, here only named by the open-URL use case's signature. */
public class AdObject {
}
