// Stand-in for uCrop (com.yalantis.ucrop, not served): the gesture constants of uCrop's crop screen
// (the app crops through UCropFragment only).
package com.yalantis.ucrop;

public class UCropActivity {

    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private UCropActivity() {
    }
}
