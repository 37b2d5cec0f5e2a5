package app.assets;

import android.content.Context;

import j.b.a.w.c_2;
import j.b.a.w.h_2;
import j.b.a.w.i_2;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoader extends h_2 {
  public final Context context;
  public final String assetPath;

  public AssetLoader(Context context, String assetPath) {
    this.context = context;
    this.assetPath = assetPath;
  }

  /**
   * The stream is closed before i_2.d runs, so result must not read from it afterwards.
   */
  @Override
  public void a() {
    InputStream inputStream = null;
    c_2 result = null;
    try {
      inputStream = context.getAssets().open(assetPath);
      result = new c_2(inputStream);
    } catch (IOException e) {
      // A missing asset becomes an unchecked exception that names the path, so a() needs no throws
      // clause.
      throw new IllegalStateException(assetPath + " missing from assets", e);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    i_2.d(result);
  }
}
