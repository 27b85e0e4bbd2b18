// A small stand-in for the library jp.wasabeef:recyclerview-animators 2.x (no served version fits),
// written from its callers: an item animator that fades items in and out (RecyclerView's default
// animator does that).
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class FadeInAnimator extends DefaultItemAnimator {
}
