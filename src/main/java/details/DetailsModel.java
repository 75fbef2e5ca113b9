/*
 * Holds one details row's text as six strings with plain getters and setters. Nothing is checked,
 * split or copied here, so each value comes back exactly as it was set. A field that was never set
 * reads as null.
 */
package details;

/**
 * The text of a show's details overview row: title, description, release date, and the directors,
 * casts and languages each joined into one line.
 */
public class DetailsModel {
    private String title;
    private String description;
    private String releaseDate;
    /**
     * Stored as a single string, not a list. This class does no joining of its own, so any joining
     * happens before the setter is called.
     */
    private String directors;
    private String casts;
    private String languages;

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

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getDirectors() {
        return directors;
    }

    public void setDirectors(String directors) {
        this.directors = directors;
    }

    public String getCasts() {
        return casts;
    }

    public void setCasts(String casts) {
        this.casts = casts;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }
}
