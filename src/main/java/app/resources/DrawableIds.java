/*
 * Holds twenty-three named int values as public static fields of a final class, which other code
 * reads by field name. The fields are not final, so they are not compile-time constants: each read
 * loads the current value at run time, and any code may reassign it.
 */
package app.resources;

/** @noinspection ALL*/
public final class DrawableIds {

    /**
     * Values rise with the suffix number, and no two are equal.
     */
    public static int drawable01 = 2131230925;
    public static int drawable02 = 2131231054;
    public static int drawable03 = 2131231069;
    public static int drawable04 = 2131231226;
    public static int drawable05 = 2131231239;
    public static int drawable06 = 2131231240;
    public static int drawable07 = 2131231243;
    public static int drawable08 = 2131231244;
    public static int drawable09 = 2131231249;
    public static int drawable10 = 2131231250;
    public static int drawable11 = 2131231251;
    public static int drawable12 = 2131231252;
    public static int drawable13 = 2131231254;
    public static int drawable14 = 2131231255;
    public static int drawable15 = 2131231257;
    public static int drawable16 = 2131231258;
    public static int drawable17 = 2131231280;
    public static int drawable18 = 2131231284;
    public static int drawable19 = 2131231530;
    public static int drawable20 = 2131231796;
    public static int drawable21 = 2131231812;
    public static int drawable22 = 2131232048;
    public static int drawable23 = 2131232049;

}//end class
