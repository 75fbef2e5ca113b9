package app.resources;

/** @noinspection ALL*/
public final class MiscIds {

    /**
     * Non-final, so any class can overwrite this value at runtime.
     */
    public static int miscId01 = 2131099904;

}//end class
