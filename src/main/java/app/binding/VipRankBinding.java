/*
 * Binds twenty-one views, in three parallel groups of seven, onto fields. Each of the first,
 * secound and third groups has an icon, a money text, a name text, a ConstraintLayout parent, a
 * LinearLayout around the name and two vip images. Only bind is offered, so callers pass a view
 * that is already inflated and whose root is a FrameLayout. Views are looked up in a fixed order,
 * and the first absent id aborts with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class VipRankBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout; it is not looked up by id and is reachable only
     * through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Start of the first group. The secound and third groups below repeat the same seven kinds of
     * view with ids that follow the same pattern.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstMoney;

    @NonNull
    public final TextView firstName;

    @NonNull
    public final ConstraintLayout firstParent;

    /**
     * These six images give each group a vip image and a vip rank image. In bind they are looked
     * up after the first group's four views and before the ll_ containers.
     */
    @NonNull
    public final ImageView imgVipFirst;

    @NonNull
    public final ImageView imgVipRankFirst;

    @NonNull
    public final ImageView imgVipRankSecound;

    @NonNull
    public final ImageView imgVipRankThird;

    @NonNull
    public final ImageView imgVipSecound;

    @NonNull
    public final ImageView imgVipThird;

    /**
     * LinearLayouts whose ids follow ll_<group>_name, one for each of the three groups.
     */
    @NonNull
    public final LinearLayout llFirstName;

    @NonNull
    public final LinearLayout llSecoundName;

    @NonNull
    public final LinearLayout llThirdName;

    @NonNull
    public final ImageView secoundIcon;

    @NonNull
    public final TextView secoundMoney;

    @NonNull
    public final TextView secoundName;

    @NonNull
    public final ConstraintLayout secoundParent;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView thirdMoney;

    @NonNull
    public final TextView thirdName;

    @NonNull
    public final ConstraintLayout thirdParent;

    /**
     * Parameters follow bind's lookup order and include long runs of ImageViews and TextViews.
     * Swapping two of the same type compiles but connects the wrong view to a field, so the order
     * here and in bind must stay in step.
     */
    private VipRankBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstIcon,
            @NonNull TextView firstMoney, @NonNull TextView firstName,
            @NonNull ConstraintLayout firstParent, @NonNull ImageView imgVipFirst,
            @NonNull ImageView imgVipRankFirst, @NonNull ImageView imgVipRankSecound,
            @NonNull ImageView imgVipRankThird, @NonNull ImageView imgVipSecound,
            @NonNull ImageView imgVipThird, @NonNull LinearLayout llFirstName,
            @NonNull LinearLayout llSecoundName, @NonNull LinearLayout llThirdName,
            @NonNull ImageView secoundIcon, @NonNull TextView secoundMoney,
            @NonNull TextView secoundName, @NonNull ConstraintLayout secoundParent,
            @NonNull ImageView thirdIcon, @NonNull TextView thirdMoney,
            @NonNull TextView thirdName, @NonNull ConstraintLayout thirdParent) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.firstMoney = firstMoney;
        this.firstName = firstName;
        this.firstParent = firstParent;
        this.imgVipFirst = imgVipFirst;
        this.imgVipRankFirst = imgVipRankFirst;
        this.imgVipRankSecound = imgVipRankSecound;
        this.imgVipRankThird = imgVipRankThird;
        this.imgVipSecound = imgVipSecound;
        this.imgVipThird = imgVipThird;
        this.llFirstName = llFirstName;
        this.llSecoundName = llSecoundName;
        this.llThirdName = llThirdName;
        this.secoundIcon = secoundIcon;
        this.secoundMoney = secoundMoney;
        this.secoundName = secoundName;
        this.secoundParent = secoundParent;
        this.thirdIcon = thirdIcon;
        this.thirdMoney = thirdMoney;
        this.thirdName = thirdName;
        this.thirdParent = thirdParent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no inflate methods in this class, bind is the only way to build the binding. It checks
     * only that each id is found under rootView and that rootView is a FrameLayout.
     */
    @NonNull
    public static VipRankBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup. For example, if every view up to ll_third_name is present
        // but secound_icon is not, id ends at R.id.secound_icon and the remaining seven lookups
        // never run.
        missingId: {
            id = R.id.first_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.first_money;
            TextView firstMoney = ViewBindings.findChildViewById(rootView, id);
            if (firstMoney == null) {
                break missingId;
            }

            id = R.id.first_name;
            TextView firstName = ViewBindings.findChildViewById(rootView, id);
            if (firstName == null) {
                break missingId;
            }

            id = R.id.first_parent;
            ConstraintLayout firstParent = ViewBindings.findChildViewById(rootView, id);
            if (firstParent == null) {
                break missingId;
            }

            id = R.id.img_vip_first;
            ImageView imgVipFirst = ViewBindings.findChildViewById(rootView, id);
            if (imgVipFirst == null) {
                break missingId;
            }

            id = R.id.img_vip_rank_first;
            ImageView imgVipRankFirst = ViewBindings.findChildViewById(rootView, id);
            if (imgVipRankFirst == null) {
                break missingId;
            }

            id = R.id.img_vip_rank_secound;
            ImageView imgVipRankSecound = ViewBindings.findChildViewById(rootView, id);
            if (imgVipRankSecound == null) {
                break missingId;
            }

            id = R.id.img_vip_rank_third;
            ImageView imgVipRankThird = ViewBindings.findChildViewById(rootView, id);
            if (imgVipRankThird == null) {
                break missingId;
            }

            id = R.id.img_vip_secound;
            ImageView imgVipSecound = ViewBindings.findChildViewById(rootView, id);
            if (imgVipSecound == null) {
                break missingId;
            }

            id = R.id.img_vip_third;
            ImageView imgVipThird = ViewBindings.findChildViewById(rootView, id);
            if (imgVipThird == null) {
                break missingId;
            }

            id = R.id.ll_first_name;
            LinearLayout llFirstName = ViewBindings.findChildViewById(rootView, id);
            if (llFirstName == null) {
                break missingId;
            }

            id = R.id.ll_secound_name;
            LinearLayout llSecoundName = ViewBindings.findChildViewById(rootView, id);
            if (llSecoundName == null) {
                break missingId;
            }

            id = R.id.ll_third_name;
            LinearLayout llThirdName = ViewBindings.findChildViewById(rootView, id);
            if (llThirdName == null) {
                break missingId;
            }

            id = R.id.secound_icon;
            ImageView secoundIcon = ViewBindings.findChildViewById(rootView, id);
            if (secoundIcon == null) {
                break missingId;
            }

            id = R.id.secound_money;
            TextView secoundMoney = ViewBindings.findChildViewById(rootView, id);
            if (secoundMoney == null) {
                break missingId;
            }

            id = R.id.secound_name;
            TextView secoundName = ViewBindings.findChildViewById(rootView, id);
            if (secoundName == null) {
                break missingId;
            }

            id = R.id.secound_parent;
            ConstraintLayout secoundParent = ViewBindings.findChildViewById(rootView, id);
            if (secoundParent == null) {
                break missingId;
            }

            id = R.id.third_icon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.third_money;
            TextView thirdMoney = ViewBindings.findChildViewById(rootView, id);
            if (thirdMoney == null) {
                break missingId;
            }

            id = R.id.third_name;
            TextView thirdName = ViewBindings.findChildViewById(rootView, id);
            if (thirdName == null) {
                break missingId;
            }

            id = R.id.third_parent;
            ConstraintLayout thirdParent = ViewBindings.findChildViewById(rootView, id);
            if (thirdParent == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a FrameLayout, even after
            // all twenty-one lookups succeed.
            return new VipRankBinding((FrameLayout) rootView, firstIcon, firstMoney, firstName,
                    firstParent, imgVipFirst, imgVipRankFirst, imgVipRankSecound, imgVipRankThird,
                    imgVipSecound, imgVipThird, llFirstName, llSecoundName, llThirdName,
                    secoundIcon, secoundMoney, secoundName, secoundParent, thirdIcon, thirdMoney,
                    thirdName, thirdParent);
        }
        // Reached only through a break, so id names the absent view. getResourceName turns it into
        // its package:type/entry form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
