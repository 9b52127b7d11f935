/*
 * Plain mutable holder for one quote, returned by the database helper's queries and read through
 * its getters by the details screen and the tests.
 */
package app.data.model;

/**
 * One row of the quotes table: its id, title, description and favourite flag.
 */
public class Quote {
    /**
     * Kept as a String, although the details screen parses it to an int and the tests compare it
     * with strings such as "1".
     */
    private String id;
    private String title;
    private String description;
    /**
     * Defaults to false until set; the tests expect it to be true on rows returned by
     * getFavourites.
     */
    private boolean favourite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }
}
