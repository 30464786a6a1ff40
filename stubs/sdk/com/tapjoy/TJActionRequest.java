package com.tapjoy;

/** Stand-in for Tapjoy (a reward service, not rebuilt): a purchase or reward that content asks for. */
public interface TJActionRequest {
}
