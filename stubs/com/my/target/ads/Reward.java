// Stand-in for the myTarget SDK, an ad service that no registry here serves.
package com.my.target.ads;

public final class Reward {
}
