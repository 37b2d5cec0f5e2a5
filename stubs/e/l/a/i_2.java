// Stand-in for a rate-prompt library's prompt: its texts, when to ask, and its state kept in its
// own SharedPreferences: first launch, asked, launches (-1: never ask again) and agreed (the time
// RATE was pressed, 0 before). Each prompt built (a_2) counts one launch; it is due from the o-th.
package e.l.a;

import android.content.Context;
import android.content.SharedPreferences;

public final class i_2 {
    public final SharedPreferences a;
    public final Context c;
    /** Message. */
    public String d;
    /** Rate button text. */
    public String e_4;
    /** Feedback button text (shown when m is set). */
    public String f = "Send feedback";
    /** Later button text. */
    public String g;
    /** Never-again check box text. */
    public String h = "Don't ask again";
    /** Negative button text. */
    public String i = "No, thanks";
    /** Days before the first ask (the caller checks the time itself, with k). */
    public int j;
    /** Time in ms after the first launch before asking. */
    public long k;
    /** Days before asking again after "later". */
    public int l;
    /** Feedback action of the negative button, or null. */
    public Runnable m;
    /** Launches before the first ask. */
    public int o = 1;

    i_2(Context context) {
        c = context;
        a = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = a.edit();
        if (a.getLong("first_launch", 0L) == 0L) {
            editor.putLong("first_launch", System.currentTimeMillis());
        }
        int launches = e();
        if (launches >= 0) {
            editor.putInt("launches", launches + 1);
        }
        editor.apply();
    }

    /** Whether that many launches call for asking. */
    public boolean b(int launches) {
        return launches >= o;
    }

    /** When RATE was pressed, or 0. */
    public long d() {
        return a.getLong("agreed", 0L);
    }

    public int e() {
        return a.getInt("launches", 0);
    }

    public void f(boolean asked) {
        a.edit().putBoolean("asked", asked).apply();
    }

    /** Closed without rating: never again, or again after l days. */
    void later(boolean never) {
        if (d() == 0L) {
            a.edit().putInt("launches", never ? -1 : e())
                    .putLong("first_launch", System.currentTimeMillis() + l * 86400000L).apply();
        }
    }

    /** The prompt's builder. */
    public static final class a_2 {
        public final i_2 a;

        public a_2(Context context) {
            a = new i_2(context);
        }
    }
}
