/*
 * Holds six named int values as public static non-final fields, read by name elsewhere.
 */
package app.resources;

/** @noinspection ALL*/
public final class ViewIds {

    public static int viewId01 = 2131296265;
    public static int viewId02 = 2131296267;
    public static int viewId03 = 2131296270;
    public static int viewId04 = 2131296272;
    public static int viewId05 = 2131296275;
    public static int viewId06 = 2131296276;

}//end class
