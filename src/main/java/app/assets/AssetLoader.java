package app.assets;

import android.content.Context;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoader extends ZoneRulesInitializer {
  public final Context context;
  public final String assetPath;

  public AssetLoader(Context context, String assetPath) {
    this.context = context;
    this.assetPath = assetPath;
  }

  /**
   * The stream is closed before registerProvider runs, so result must not read from it afterwards.
   */
  @Override
  protected void initializeProviders() {
    InputStream inputStream = null;
    TzdbZoneRulesProvider result = null;
    try {
      inputStream = context.getAssets().open(assetPath);
      result = new TzdbZoneRulesProvider(inputStream);
    } catch (IOException e) {
      // A missing asset becomes an unchecked exception that names the path, so initializeProviders
      // needs no throws clause.
      throw new IllegalStateException(assetPath + " missing from assets", e);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    ZoneRulesProvider.registerProvider(result);
  }
}
