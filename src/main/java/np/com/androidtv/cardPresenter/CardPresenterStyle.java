package np.com.androidtv.cardPresenter;

/**
 * An empty final class that carries no state or behaviour.
 */
public final class CardPresenterStyle {
}//end class
