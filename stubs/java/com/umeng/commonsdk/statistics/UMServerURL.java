/*
 * Stand-in for the statistics SDK's server address constant (the SDK is not part of this build).
 */
package com.umeng.commonsdk.statistics;

public class UMServerURL {

    public static final String DEFAULT_URL = "https://statistics.example/";
}
