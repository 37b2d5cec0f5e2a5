/*
 * Wraps the ccchymnbook.db SQLite file for the hymnBook and BibleReference tables. Each query and
 * write method opens the file read-only or read-write, runs one statement and closes it before
 * returning, so no connection stays open between calls. Exceptions are swallowed: reads then
 * return an empty list or null, and writes leave the data unchanged without reporting it.
 */
package app.hymn.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.HymnEntry;
import app.model.HymnItem;
import app.model.HymnRecord;

import java.util.ArrayList;

public class HymnDatabase {
    /**
     * Reassigned by every openDatabase call. If opening fails, this still holds the previous
     * closed connection or null, so the next query throws and is caught by the caller's own catch.
     */
    public SQLiteDatabase db;
    public final Context context;

    public HymnDatabase(Context c) {
        context = c;
    }

    /**
     * Returns rows flagged isRecent, together with their Date column, when isRecent is true, and
     * rows flagged isFavourite otherwise, in descending order of the order column. Example:
     * useYoruba true, order dateAndTime and isRecent true give SELECT _id, yorDesc, yorCat, Date
     * FROM hymnBook WHERE isRecent = '1' ORDER BY dateAndTime DESC.
     */
    public ArrayList<HymnItem> queryHymns(String order, boolean useYoruba, boolean isRecent) {
        ArrayList<HymnItem> hymns = new ArrayList<>(110);
        openDatabase(SQLiteDatabase.OPEN_READONLY);

        String desc = useYoruba ? "yorDesc" : "engDesc";
        String cat = useYoruba ? "yorCat" : "engCat";
        Cursor c = null;
        try {

            final String SQL;
            HymnItem hymn;
            if (isRecent) {
                SQL = "SELECT _id, " + desc + ", " + cat + ", Date FROM hymnBook " +
                        "WHERE isRecent = '1' ORDER BY " + order + " DESC";

                c = db.rawQuery(SQL, null);

                if (c.moveToFirst()) {
                    do {
                        hymn = new HymnItem();
                        // Fields are filled by column position: _id goes into description, the
                        // description column into url, the category column into title, and Date
                        // into id.
                        hymn.description = c.getString(0);
                        hymn.url = c.getString(1);
                        hymn.title = c.getString(2);
                        hymn.id = c.getString(3);
                        // Items start unmarked; HymnListFragment uses this flag as the row's
                        // selection state.
                        hymn.downloaded = false;

                        hymns.add(hymn);
                    } while (c.moveToNext());
                }
            } else {
                SQL = "SELECT _id, " + desc + ", " + cat + " FROM hymnBook " +
                        "WHERE isFavourite = '1' ORDER BY " + order + " DESC";

                c = db.rawQuery(SQL, null);

                if (c.moveToFirst()) {
                    do {
                        hymn = new HymnItem();
                        hymn.description = c.getString(0);
                        hymn.url = c.getString(1);
                        hymn.title = c.getString(2);
                        hymn.downloaded = false;

                        hymns.add(hymn);
                    } while (c.moveToNext());
                }
            }
            c.close();
        } catch (Exception w) {
            w.toString();
        } finally {
            closeDatabase();
        }
        return hymns;
    }

    public void closeDatabase() {
        if (db != null && db.isOpen()) db.close();
    }

    /**
     * Returns the two named columns of the row whose _id equals hymn_no as a two-element list, or
     * an empty list when no row matches or the query fails. hymn_no is inserted into the SQL
     * unquoted, so it has to be a numeric id.
     */
    public ArrayList<String> queryColumns(String column1, String column2, String hymn_no) {

        openDatabase(SQLiteDatabase.OPEN_READONLY);
        ArrayList<String> hymns = new ArrayList<>(5);
        Cursor c = null;
        try {
            String SQL = "SELECT " + column1 + ", " + column2 + " FROM hymnBook " +
                    "WHERE _id = " + hymn_no;
            c = db.rawQuery(SQL, null);

            if (c.moveToFirst()) {
                hymns.add(c.getString(0));
                hymns.add(c.getString(1));

            }

        } catch (Exception w) {
            w.toString();
        } finally {
            if (c != null) c.close();
            closeDatabase();
        }
        return hymns;
    }

    /**
     * The _id is bound as a query argument; the result is null when the row is missing or the
     * query fails.
     */
    public String queryColumn(String column, String table, String hymn_no) {
        openDatabase(SQLiteDatabase.OPEN_READONLY);
        Cursor c = null;
        String hymn = null;
        try {
            String SQL = "SELECT " + column + " FROM " + table + " " +
                    "WHERE _id = ? ";
            c = db.rawQuery(SQL, new String[]{String.valueOf(hymn_no)});

            if (c.moveToFirst()) {
                hymn = c.getString(0);
            }

        } catch (Exception w) {
            w.toString();
        } finally {
            if (c != null) c.close();
            closeDatabase();
        }
        return hymn;
    }

    /**
     * Always reads yorDesc where the given column equals value. With isFavourite true the result
     * is ordered by DateAndTime, newest first, and capped at 100 rows; otherwise it has no order
     * and no limit.
     */
    public ArrayList<String> queryDescriptions(String column, String value, boolean isFavourite) {
        openDatabase(SQLiteDatabase.OPEN_READONLY);

        ArrayList<String> hymns = new ArrayList<>(110);


        final String SQL;
        
        if (isFavourite)
            SQL = "SELECT " + "yorDesc" + " FROM hymnBook WHERE " + column + " = ? ORDER BY DateAndTime DESC LIMIT 100"; 
        
        else SQL = "SELECT " + "yorDesc" + " FROM hymnBook WHERE " + column + " = ? ";

        Cursor c = null;
        try {
            c = db.rawQuery(SQL, new String[]{String.valueOf(value)});

            if (c.moveToFirst()) {

                do {
                    String hymn = c.getString(0);
                    hymns.add(hymn);
                } while (c.moveToNext());
            }

        } catch (Exception w) {
            w.toString();
        } finally {
            if (c != null) c.close();
            closeDatabase();
        }
        return hymns;
    }

    public void insertBibleReference(HymnEntry be) {
        openDatabase(SQLiteDatabase.OPEN_READWRITE);
        try {

            // Inserts three values by position: the key as it is, then number and name with their
            // quotes doubled.
            String SQL = "INSERT INTO BibleReference  VALUES ('" + be.key + "', '" + escape(be.number) + "', '" + escape(be.name) + "') " ;
            db.execSQL(SQL);
        } catch (Exception e) {
            e.toString();
        } finally {
            closeDatabase();
        }
    }

    public void insertHymn(HymnRecord r) {
        openDatabase(SQLiteDatabase.OPEN_READWRITE);

        try {

            // Fifteen positional values: the id and seven escaped text fields, then the text
            // 'null', '0', '0' and four more 'null' strings. The insert fails, and is ignored, if
            // the table's column count differs.
            String SQL = "INSERT INTO HymnBook  VALUES ( '" + r.id + "', '" + escape(r.yorDesc) + "', '" + escape(r.engDesc) + "', '" + escape(r.yorHymn) +
                    "', '" + escape(r.engHymn) + "', '" + escape(r.yorCat) + "', '" + escape(r.engCat) + "', '" + escape(r.solfaNote) +
                    "', 'null', '0', '0', 'null', 'null', 'null', 'null' )" ;
            db.execSQL(SQL);
        } catch (Exception e) {
            e.toString();
        } finally {
            closeDatabase();
        }
    }

    public void updateBibleReference(HymnEntry be) {
        openDatabase(SQLiteDatabase.OPEN_READWRITE);

        try {
            // Writes the entry's number to engRef and its name to yorRef for the row whose _id is
            // the entry's key.
            String SQL = "UPDATE BibleReference SET engRef = '" + escape(be.number) + "', yorRef = '" + escape(be.name) + "'  where _id = '" + be.key + "' " ;

            db.execSQL(SQL);
        } catch (Exception u) {
            u.toString();
        } finally {
            closeDatabase();
        }
    }

    public void updateHymn(HymnRecord r) {
        openDatabase(SQLiteDatabase.OPEN_READWRITE);

        try {
            // Overwrites the seven text columns of the row with the record's id; an id that
            // matches no row changes nothing.
            String SQL = "UPDATE HymnBook " + "SET yordesc = '" + escape(r.yorDesc) + "', engDesc= '" + escape(r.engDesc) + "', yorHymn = '" + escape(r.yorHymn) +
                    "', engHymn='" + escape(r.engHymn) + "', yorCat= '" + escape(r.yorCat) + "', engCat= '" + escape(r.engCat) + "', solfanote ='" + escape(r.solfaNote) +
                    "' where _id = '" + r.id + "' " ;

            db.execSQL(SQL);
        } catch (Exception u) {
            u.toString();
        } finally {
            closeDatabase();
        }
    }

    public final void openDatabase(int mode) {
        try {

            // Any failure is swallowed and db keeps its previous value.
            db = SQLiteDatabase.openDatabase(context.getDatabasePath("ccchymnbook.db").toString(), null, mode);
        } catch (Exception ignored) {

        }


    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal, and turns null into
     * an empty string; for example, God's becomes God''s.
     */
    public final String escape(String str) {
        return str == null ? "" : str.replace("'", "''");
    }

    public void updateField(String column, String value, String table, String hymn_no) {
        openDatabase(SQLiteDatabase.OPEN_READWRITE);
        try {
            // value and hymn_no are bound as strings, while table and column are concatenated into
            // the SQL and must be real names.
            String SQL = "UPDATE " + table + " SET " + column + " = ? WHERE _id = ? ";
            db.execSQL(SQL, new Object[]{String.valueOf(value), String.valueOf(hymn_no)});
        } catch (Exception u) {
            u.toString();
        }
        closeDatabase();
    }

    public void setFavourite(int value, String key) {
        openDatabase(SQLiteDatabase.OPEN_READWRITE);

        try {
            String SQL = "UPDATE hymnBook " + "SET isFavourite = ? " +
                    "WHERE _id = ? ";

            // The value is stored as text, so 1 becomes '1', which matches the isFavourite = '1'
            // filter in queryHymns.
            db.execSQL(SQL, new Object[]{String.valueOf(value), String.valueOf(key)});
        } catch (Exception u) {
            u.toString();
        } finally {
            closeDatabase();
        }
    }

   
}
