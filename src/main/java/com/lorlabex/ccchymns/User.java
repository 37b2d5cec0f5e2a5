package com.lorlabex.ccchymns;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class User {

    /**
     * Opens an email to the app's address, offered to email apps only.
     */
    public static void SubmitQuestion(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.mail)));
        context.startActivity(intent);
    }
}
