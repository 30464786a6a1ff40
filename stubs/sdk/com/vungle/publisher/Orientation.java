package com.vungle.publisher;

/** Stand-in for Vungle (an ad service, not rebuilt): how an ad is turned. */
public enum Orientation {
	autoRotate, matchVideo
}
