package app.model;

/**
 * One hymnbook row of a hymn update, in the update file's column order. status "0" marks a hymn
 * that is already in the book.
 */
public class HymnRecord {

    public String id;
    public String yorDesc;
    public String engDesc;
    public String yorHymn;
    public String engHymn;
    public String yorCat;
    public String engCat;
    public String solfaNote;
    public String status;

}
