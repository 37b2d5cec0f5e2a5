/*
 * Plain holder of a downloaded flag and four public string fields.
 */
package app.model;

public class HymnItem {

    public boolean downloaded;
    public String url;
    public String id;
    public String title;
    public String description;

}
