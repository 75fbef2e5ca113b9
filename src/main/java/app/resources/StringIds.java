/*
 * Holds thirty-one named int values as public static non-final fields, in two groups: five extra
 * fields and twenty-six numbered ones. Because the fields are not final, each read fetches the
 * current value rather than a copy fixed at compile time, and a reassignment anywhere is seen by
 * every later read.
 */
package app.resources;

/** @noinspection ALL*/
public final class StringIds {

    /**
     * Each extra value is larger than every value in the numbered group, for example 2131952662
     * here against 2131952661 for string26.
     */
    public static int stringExtra01 = 2131952662;
    public static int stringExtra02 = 2131952747;
    public static int stringExtra03 = 2131952751;
    public static int stringExtra04 = 2131952761;
    public static int stringExtra05 = 2131952795;
    public static int string01 = 2131951683;
    public static int string02 = 2131951688;
    public static int string03 = 2131951729;
    public static int string04 = 2131951796;
    public static int string05 = 2131951834;
    public static int string06 = 2131951865;
    public static int string07 = 2131951866;
    public static int string08 = 2131951867;
    public static int string09 = 2131951868;
    public static int string10 = 2131951881;
    public static int string11 = 2131951882;
    public static int string12 = 2131951885;
    public static int string13 = 2131951886;
    public static int string14 = 2131951904;
    public static int string15 = 2131952378;
    public static int string16 = 2131952393;
    public static int string17 = 2131952397;
    public static int string18 = 2131952458;
    public static int string19 = 2131952472;
    public static int string20 = 2131952473;
    public static int string21 = 2131952547;
    public static int string22 = 2131952566;
    public static int string23 = 2131952567;
    public static int string24 = 2131952590;
    public static int string25 = 2131952652;
    public static int string26 = 2131952661;

}//end class
