/*
 * Collects MenuItem entries in insertion order. Each add method decodes the icon and loads the
 * description string through the stored context, and returns the builder so calls can be chained.
 * addIntentItem and addUriItem both wrap their intent in an IntentClickListener built on the
 * shared IntentFactory. addUriItem first turns the URI into a view intent.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import app.intents.IntentClickListener;
import app.intents.IntentFactory;

import java.util.LinkedList;

// Builds a list of items, each with an icon, a description and a click action
public final class MenuBuilder {
	
	public LinkedList<MenuItem> items;
	
	public IntentFactory intentFactory;
	public Context context;
			
	public MenuBuilder addIntentItem(int iconResource, int descriptionResource,  Intent intent) { // add item 
		addItem(iconResource, descriptionResource, new IntentClickListener(intentFactory, intent));
		return this;
	}
	
	public MenuBuilder addUriItem(int iconResource, int descriptionResource, Uri uri) {
		Intent intent = intentFactory.buildViewIntent(uri);
		addItem(iconResource, descriptionResource, new IntentClickListener(intentFactory, intent));
		return this;
	}
	
	public MenuBuilder addItem(int iconResource, int descriptionResource, View.OnClickListener listener) { // add item 
		// If the resource cannot be decoded, decodeResource returns null and the item keeps a null
		// icon.
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconResource);
		String buttonDescription = context.getString(descriptionResource);
		
		items.add(new MenuItem(icon, buttonDescription, listener));
		return this;
	}
	
	@Deprecated
	public MenuBuilder(Context context) {
		// items and intentFactory are created here, before any add method uses them.
		this.items = new LinkedList<>();
		this.context = context;
		this.intentFactory = new IntentFactory(context);
	}
}
