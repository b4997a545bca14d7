// Stand-in for the maning MNImageBrowser library (not served): the browser's display options.
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {

    public enum TransformType {Transform_Default}

    public enum IndicatorType {Indicator_Number}

    public enum ScreenOrientationType {Screenorientation_Default}
}
