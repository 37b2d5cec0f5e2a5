/*
 * Displays one hymn's text, passed in as the param1 argument, in a ZebraTextView. The text is
 * styled with link spans supplied by the host HymnPageActivity, and its size comes from the
 * fontSize preference on each resume. onCreate stores the text, onCreateView binds and fills the
 * view and reads the preferences, and onResume applies the size.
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

public class HymnTextFragment extends CyaneaFragment {

    public SharedPreferences preferences;
    public String hymnText;
    public AppCompatTextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.mArguments;
        if(arguments!=null) hymnText = arguments.getString("param1");

    }

    @Override
    public void onResume() {
        // A missing fontSize key or a value of 0 gives 18sp, and each unit adds 1sp; for example,
        // a stored 4 gives 22sp.
        int fontFlag = preferences.getInt("fontSize", 0);
        setFontSize(fontFlag);
        mCalled = true;
    }

    public void showText(String hymnText){
       contentView.setText(hymnText);

        contentView.setVisibility(View.VISIBLE);
        LinkBuilder styler = LinkBuilder.on(contentView);

        // The host must be a HymnPageActivity or the cast throws. Its spans are applied to the
        // text just set, so setText has to come first.
        styler.addLinks(((HymnPageActivity)getActivity()).createHighlightSpans());
            styler.build();

    }

    public void setFontSize(int flag){
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18+flag);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View v = inflater.inflate(R.layout.fragment_yor_eng, container, false);

       AppCompatTextView hymnContent = (ZebraTextView) v.findViewById(R.id.hymnContent);

        contentView = hymnContent;
        // contentView must be assigned before showText runs, because showText writes into it.
        showText(hymnText);
       // preferences is set only here, and onResume reads it, so onResume must not run before onCreateView.
       preferences = getActivity().getSharedPreferences("hymn_pref", Context.MODE_PRIVATE);
        return v;
    }
}
