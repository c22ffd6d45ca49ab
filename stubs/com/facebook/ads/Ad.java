// Stand-in for the Facebook Audience Network SDK (not the real SDK; written from the app's callers).
package com.facebook.ads;

public interface Ad {
}
