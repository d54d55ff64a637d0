/*
 * Names the slider animation styles, including NONE, as plain enum constants.
 */
package app.slider;

public enum AnimationType {
     WORM,
     THIN_WORM,
    COLOR,
     DROP,
     FILL,
    NONE,
    SCALE,
     SCALE_DOWN,
     SLIDE,
     SWAP,
}
