/*
 * Holds a channel entry's id, name, title, description, image and logo with getters only and no
 * setters, so code holding an instance cannot change it; any field may be null, id included, since
 * it is a boxed Integer.
 */
package np.com.geniussystems.tv.service.purchaselib.network.model.packages;

import androidx.annotation.Keep;

import java.io.Serializable;

/** A channel (or other service) held by a package, grouped by service type. */
@Keep
public class ChannelsItem implements Serializable {
    private Integer id;
    private String name;
    private String title;
    private String description;
    private String image;
    private String logo;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }
}
