/*
 * Names each fragment page, from getPageName or else its simple class name, and cancels HTTP calls
 * tagged with that name when the fragment is destroyed.
 */
package com.dorreza.primarylibrary.commentlibrary.framework.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dorreza.primarylibrary.commentlibrary.lib.http.HttpClient;

public class BaseV4Fragment extends Fragment {

    protected View rootView;

    protected String getPageName() {
        return null;
    }

    /**
     * Static, so it is shared by every fragment of this type and holds the name set by whichever
     * onCreate ran last.
     */
    public static String pageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = TextUtils.isEmpty(getPageName()) ? getClass().getSimpleName() : getPageName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels calls whose request tag equals this fragment's own page name.
        HttpClient.getInstance().cancel(TextUtils.isEmpty(getPageName()) ? getClass().getSimpleName() : getPageName());
    }
    
}
