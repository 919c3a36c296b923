/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up thirty views under the root in a fixed order. It stops at the first one that is not found and
 * throws with that view's resource name; otherwise it hands all thirty to the constructor. The
 * resulting object stores the references and no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * Use the static factory methods to create a new instance of
 * this class.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The root of this view.
     */
    @NonNull
    public final FrameLayout root;

    public ActivityMainBinding(@NonNull FrameLayout root, @NonNull DrawerLayout drawerLayoutAvatar,
            @NonNull LinearLayout empty, @NonNull FrameLayout fragmentContainer,
            @NonNull FrameLayout frameBannerIcon, @NonNull FrameLayout frameBgWebP,
            @NonNull FrameLayout frameLayout5, @NonNull ImageView image1, @NonNull ImageView image2,
            @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5,
            @NonNull ImageView imgAvatar, @NonNull ImageView imgBgWebP,
            @NonNull ConstraintLayout layoutMore, @NonNull LinearLayout llBeerFollow,
            @NonNull LinearLayout llBeerReCommended, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerViewPop, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull LinearLayout tab1, @NonNull LinearLayout tab2, @NonNull LinearLayout tab3,
            @NonNull LinearLayout tab4, @NonNull LinearLayout tab5, @NonNull TextView text1,
            @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
            @NonNull TextView text5, @NonNull TextView tvBottomNum) {
        this.root = root;
        this.drawerLayoutAvatar = drawerLayoutAvatar;
        this.empty = empty;
        this.fragmentContainer = fragmentContainer;
        this.frameBannerIcon = frameBannerIcon;
        this.frameBgWebP = frameBgWebP;
        this.frameLayout5 = frameLayout5;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.imgAvatar = imgAvatar;
        this.imgBgWebP = imgBgWebP;
        this.layoutMore = layoutMore;
        this.llBeerFollow = llBeerFollow;
        this.llBeerReCommended = llBeerReCommended;
        this.recyclerView = recyclerView;
        this.recyclerViewPop = recyclerViewPop;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tab5 = tab5;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.tvBottomNum = tvBottomNum;
    }

    /**
     * Satisfies ViewBinding by returning the same FrameLayout stored in root, which is the top
     * view that bind was given.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public final DrawerLayout drawerLayoutAvatar;

    @NonNull
    public final LinearLayout empty;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final FrameLayout frameBannerIcon;

    @NonNull
    public final FrameLayout frameBgWebP;

    @NonNull
    public final FrameLayout frameLayout5;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView imgBgWebP;

    @NonNull
    public final ConstraintLayout layoutMore;

    @NonNull
    public final LinearLayout llBeerFollow;

    @NonNull
    public final LinearLayout llBeerReCommended;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewPop;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final LinearLayout tab1;

    @NonNull
    public final LinearLayout tab2;

    @NonNull
    public final LinearLayout tab3;

    @NonNull
    public final LinearLayout tab4;

    @NonNull
    public final LinearLayout tab5;

    /**
     * Filled from R.id.text, not from an id named text1, while text2 to text5 use ids matching
     * their names; keep this pairing in mind when renaming ids in the layout.
     */
    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView tvBottomNum;

    /**
     * Shortcut for the three-argument inflate with no parent and no attaching. The inflated root
     * therefore gets no layout parameters from a parent, and the caller must attach it.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_main and binds it in one call; attachToParent decides whether the new root
     * is added to parent here or left for the caller to add. parent must be non-null whenever
     * attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. Passing parent
        // still lets the inflater build layout parameters suited to it, while false makes inflate
        // return the inflated layout root rather than parent, which is the view bind needs as its
        // starting point.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching after inflation adds the root as the last child of parent, carrying the layout
        // parameters created during inflate.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required view of activity_main under rootView and returns a binding holding
     * them, or throws if any is absent. The checks run in declaration order, from
     * drawerLayoutAvatar first to tvBottomNum last, so when several views are missing the
     * exception names only the first. rootView itself must be a FrameLayout for the final cast to
     * succeed.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. Because it is set before each lookup, its value
        // after a break is the id that was not found, and the error message turns that id into a
        // name.
        int id;
        // A labeled block stands in for nested ifs. Any failed lookup breaks out of it, skipping
        // the return and landing on the throw below; falling off the end of the block cannot
        // happen because its last statement returns.
        missingId: {
            id = R.id.drawerLayoutAvatar;
            DrawerLayout drawerLayoutAvatar = ViewBindings.findChildViewById(rootView, R.id.drawerLayoutAvatar);
            if (drawerLayoutAvatar == null) {
                break missingId;
            }

            id = R.id.empty;
            LinearLayout empty = ViewBindings.findChildViewById(rootView, R.id.empty);
            if (empty == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.frameBannerIcon;
            FrameLayout frameBannerIcon = ViewBindings.findChildViewById(rootView, R.id.frameBannerIcon);
            if (frameBannerIcon == null) {
                break missingId;
            }

            id = R.id.frameBgWebP;
            FrameLayout frameBgWebP = ViewBindings.findChildViewById(rootView, R.id.frameBgWebP);
            if (frameBgWebP == null) {
                break missingId;
            }

            id = R.id.frameLayout5;
            FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, R.id.frameLayout5);
            if (frameLayout5 == null) {
                break missingId;
            }

            id = R.id.image_1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, R.id.image_1);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image_2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, R.id.image_2);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image_3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, R.id.image_3);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image_4;
            ImageView image4 = ViewBindings.findChildViewById(rootView, R.id.image_4);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.image_5;
            ImageView image5 = ViewBindings.findChildViewById(rootView, R.id.image_5);
            if (image5 == null) {
                break missingId;
            }

            id = R.id.imgAvatar;
            ImageView imgAvatar = ViewBindings.findChildViewById(rootView, R.id.imgAvatar);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.imgBgWebP;
            ImageView imgBgWebP = ViewBindings.findChildViewById(rootView, R.id.imgBgWebP);
            if (imgBgWebP == null) {
                break missingId;
            }

            id = R.id.layoutMore;
            ConstraintLayout layoutMore = ViewBindings.findChildViewById(rootView, R.id.layoutMore);
            if (layoutMore == null) {
                break missingId;
            }

            id = R.id.llBeerFollow;
            LinearLayout llBeerFollow = ViewBindings.findChildViewById(rootView, R.id.llBeerFollow);
            if (llBeerFollow == null) {
                break missingId;
            }

            id = R.id.llBeerReCommended;
            LinearLayout llBeerReCommended = ViewBindings.findChildViewById(rootView, R.id.llBeerReCommended);
            if (llBeerReCommended == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewPop;
            RecyclerView recyclerViewPop = ViewBindings.findChildViewById(rootView, R.id.recyclerViewPop);
            if (recyclerViewPop == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tab_1;
            LinearLayout tab1 = ViewBindings.findChildViewById(rootView, R.id.tab_1);
            if (tab1 == null) {
                break missingId;
            }

            id = R.id.tab_2;
            LinearLayout tab2 = ViewBindings.findChildViewById(rootView, R.id.tab_2);
            if (tab2 == null) {
                break missingId;
            }

            id = R.id.tab_3;
            LinearLayout tab3 = ViewBindings.findChildViewById(rootView, R.id.tab_3);
            if (tab3 == null) {
                break missingId;
            }

            id = R.id.tab_4;
            LinearLayout tab4 = ViewBindings.findChildViewById(rootView, R.id.tab_4);
            if (tab4 == null) {
                break missingId;
            }

            id = R.id.tab_5;
            LinearLayout tab5 = ViewBindings.findChildViewById(rootView, R.id.tab_5);
            if (tab5 == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, R.id.text2);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = ViewBindings.findChildViewById(rootView, R.id.text3);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView text4 = ViewBindings.findChildViewById(rootView, R.id.text4);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.text5;
            TextView text5 = ViewBindings.findChildViewById(rootView, R.id.text5);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.tv_bottom_num;
            TextView tvBottomNum = ViewBindings.findChildViewById(rootView, R.id.tv_bottom_num);
            if (tvBottomNum == null) {
                break missingId;
            }

            // Reached only when all thirty lookups succeeded. The cast assumes the layout's root
            // element is a FrameLayout; any other root type makes this line throw
            // ClassCastException instead of the missing-view exception.
            return new ActivityMainBinding((FrameLayout) rootView, drawerLayoutAvatar, empty,
                    fragmentContainer, frameBannerIcon, frameBgWebP, frameLayout5, image1, image2, image3,
                    image4, image5, imgAvatar, imgBgWebP, layoutMore, llBeerFollow, llBeerReCommended,
                    recyclerView, recyclerViewPop, swipeRefreshLayout, tab1, tab2, tab3, tab4, tab5, text1,
                    text2, text3, text4, text5, tvBottomNum);
        }
        // Turns the stored id into its full resource name for the message. For example, if the
        // lookup of R.id.empty returned null, id still holds that value, and the text ends with
        // the name in package:id/empty form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, keeps the @NonNull return contract of bind
        // and of both inflate methods for every caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
