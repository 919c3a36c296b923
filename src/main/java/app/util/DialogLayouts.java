/*
 * Shows a Dialog anchored to the bottom or filling the screen by adjusting its window gravity and
 * size around show().
 */
package app.util;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telteto.vgame.app.App;

public abstract class DialogLayouts {

    /**
     * 让弹框从屏幕中央 -> 底部
     */
    public static void showBottom(final Dialog dialog){
        if(dialog!=null && !dialog.isShowing()){
            // A window feature may only be requested before the decor view exists, so the title is
            // removed only before the first show.
            if(dialog.getWindow().peekDecorView()==null) dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
    }

    public static void showBottomWide(final Dialog dialog){
        if(dialog!=null && !dialog.isShowing()){
            dialog.show();
            // Attributes are changed after show(), sized from App's screen size, leaving 120
            // pixels uncovered above the bottom-anchored window.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width= App.screenWidth;
            params.height=App.screenHeight-120;
            params.gravity= Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);
        }
    }

    public static void showFullscreen(final Dialog dialog){
        // Unlike the other two methods this shows unconditionally, so dialog must be non-null.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width= App.screenWidth;
        params.height= App.screenHeight;
        params.gravity= Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }


}
