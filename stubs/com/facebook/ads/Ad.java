// Stand-in for Facebook Audience Network (not served).
package com.facebook.ads;

public interface Ad {
}
