/*
 * Plain holder of four public string fields, with no defaults or validation.
 */
package app.model;

public class HymnEntry {

    public String number;
    public String key;
    public String name;
    public String status;

}
