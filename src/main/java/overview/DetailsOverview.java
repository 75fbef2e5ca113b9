package overview;

import details.DetailsModel;

/**
 * The text of a package's details overview row. Its title and description show as a show's
 * details do; the subtitle line is kept with it.
 */
public class DetailsOverview extends DetailsModel {
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
