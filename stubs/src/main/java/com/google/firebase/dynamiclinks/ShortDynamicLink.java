// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): a built "short" link
// (here the long form, as no shortening service exists).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {

    /** How short the link should be. */
    interface Suffix {
        int UNGUESSABLE = 1;
        int SHORT = 2;
    }

    Uri getShortLink();

    Uri getPreviewLink();
}
