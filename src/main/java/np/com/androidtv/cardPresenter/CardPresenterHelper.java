package np.com.androidtv.cardPresenter;

/**
 * Has no members, and being final it cannot be extended.
 */
public final class CardPresenterHelper {
}//end class
