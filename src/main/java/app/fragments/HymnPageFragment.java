/*
 * Shows one hymn's text, taken from the "param1" argument, with highlight spans supplied by
 * HymnPageActivity and a size taken from a saved preference. onCreate reads the text, onCreateView
 * inflates the view, shows the text and loads the "hymn_pref" preferences, and onResume applies
 * the font size. The host must be a HymnPageActivity, because showHymn casts the activity to it.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorlabex.ccchymns.HymnPageActivity;
import com.lorlabex.ccchymns.R;

import com.jaredrummler.cyanea.app.CyaneaFragment;
import com.klinker.android.link_builder.LinkBuilder;

import github.hotstu.zebratextview.ZebraTextView;

public class HymnPageFragment extends CyaneaFragment {

	public String hymnText;
	public AppCompatTextView hymnView;
	public SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mArguments != null) {
			hymnText = mArguments.getString("param1");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_yor_eng, container, false);
		// The layout view is a ZebraTextView held through its AppCompatTextView type.
		hymnView = (ZebraTextView) view.findViewById(R.id.hymnContent);
		showHymn(hymnText);

		preferences = getActivity().getSharedPreferences("hymn_pref", Context.MODE_PRIVATE);
		return view;
	}

	public void showHymn(String hymnText) {
		hymnView.setText(hymnText);
		hymnView.setVisibility(View.VISIBLE);
		
		// apply highlight spans
		LinkBuilder verseHighlighter = LinkBuilder.on(hymnView);
		// Spans are added after setText so they apply to the new text; build() attaches them.
		verseHighlighter.addLinks(((HymnPageActivity)getActivity()).createHighlightSpans());
		verseHighlighter.build();
	}
	
	public void setFontSize(int fontSize) {
		// fontSize is an offset from 18 sp: a stored 0 gives 18 sp, 4 gives 22 sp and -2 gives 16
		// sp.
		hymnView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.valueOf(18 + fontSize));
	}
	
	@Override
	public void onResume() {
		// Defaults to 0 when unset and is read again on every resume, so a size changed elsewhere
		// takes effect on return.
		setFontSize(preferences.getInt("fontSize", 0));
		super.onResume();
	}

}
