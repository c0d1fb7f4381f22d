// Stand-in for Google Mobile Ads, an ad service that no registry here serves.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
