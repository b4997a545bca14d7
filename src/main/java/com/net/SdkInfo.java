/*
 * A plain holder of two public strings, an SDK version and a product.
 */
package com.net;

public class SdkInfo {
    public String sdkVersion;
    public String product;
}
