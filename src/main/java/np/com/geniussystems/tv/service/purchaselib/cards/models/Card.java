/*
 * Mutable Serializable bean for one card: numeric id and index, title, description, an image given
 * by URL or by drawable name, and a kind from the nested Type enum. Plain getters and setters with
 * no checks; the int fields read 0 and the object fields null until set.
 */
package np.com.geniussystems.tv.service.purchaselib.cards.models;

import java.io.Serializable;

/** A card of the purchase screens' rows; its type picks the presenter. */
public class Card implements Serializable {
    private int id;
    private int cardIndex;
    private String title;
    private String description;
    private String imageUrl;
    /** A drawable of the app, by name, shown when the card has no image URL. */
    private String imageName;
    private Type type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Five card kinds; a card whose type was never set returns null from getType, so callers
     * switching on it must handle that.
     */
    public enum Type { PACKAGE_LISTING, VIDEO_GRID, MOVIE_LISTING, MOVIE, GRID_SQUARE }
}
