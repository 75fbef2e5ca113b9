// Stand-in for autoimageslider (not served): the page indicator animations (not drawn).
package com.smarteist.autoimageslider;

public enum IndicatorAnimations { WORM }
