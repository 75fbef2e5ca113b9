// Stand-in for autoimageslider (not served): the page transform animations (not drawn).
package com.smarteist.autoimageslider;

public enum SliderAnimations { SIMPLETRANSFORMATION }
