// Stand-in for the auto image slider library (not served): the page indicator's animations.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
