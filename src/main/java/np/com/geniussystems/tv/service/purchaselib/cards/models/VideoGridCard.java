/*
 * A card model with three Gson-mapped text fields that start as empty strings, tagged VIDEO_GRID
 * by its constructor.
 */
package np.com.geniussystems.tv.service.purchaselib.cards.models;

import com.google.gson.annotations.SerializedName;

public class VideoGridCard extends Card {
    @SerializedName("sources")
    private String sources = "";
    @SerializedName("background")
    private String background = "";
    @SerializedName("studio")
    private String studio = "";
    public VideoGridCard() {
        super.setType(Type.VIDEO_GRID);
    }

}
