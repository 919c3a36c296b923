/*
 * Gives typed, final references to the views of the layout_verify_user_dialog_fragment layout,
 * rooted at a ConstraintLayout. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and calls the constructor only
 * when all 21 are found. The first absent id ends the process with a NullPointerException that
 * names it. No nested binding is built here, so every field is a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.telteto.vgame.R;

/**
 * Every field is public, final and marked non-null. bind upholds that by never building an
 * instance while a lookup is unresolved.
 */
public final class VerifyUserDialogBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the received root to that type after all child
     * lookups succeed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnStart;

    /**
     * Declared as the circular image view library's type, so the element with id edit_icon must be
     * that class or a subclass. The field name is the camelCase form of that id.
     */
    @NonNull
    public final CircularImageView editIcon;

    @NonNull
    public final FrameLayout flProfile;

    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final ImageView imgOpenCamera;

    @NonNull
    public final LinearLayout linearBirth;

    @NonNull
    public final LinearLayout linearBottom;

    @NonNull
    public final LinearLayout linearMiddle;

    @NonNull
    public final LinearLayout linearName;

    @NonNull
    public final LinearLayout linearVerify;

    /**
     * Named from the id ll_sex. The separate id sex_ll becomes sexLl, a TextView, so the two
     * similar names refer to different views of different types.
     */
    @NonNull
    public final LinearLayout llSex;

    @NonNull
    public final TextView nameLl;

    @NonNull
    public final RadioButton radioFemale;

    @NonNull
    public final RadioButton radioMale;

    @NonNull
    public final RecyclerView recyclerGender;

    @NonNull
    public final TextView sexLl;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvIdUser;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReview;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views unchecked, because only bind verifies that each is present. Direct callers
     * must supply non-null views in this exact order, which bind's final call mirrors.
     */
    public VerifyUserDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnStart,
            @NonNull CircularImageView editIcon, @NonNull FrameLayout flProfile,
            @NonNull RadioGroup genderGroup, @NonNull ImageView imgOpenCamera,
            @NonNull LinearLayout linearBirth, @NonNull LinearLayout linearBottom,
            @NonNull LinearLayout linearMiddle, @NonNull LinearLayout linearName,
            @NonNull LinearLayout linearVerify, @NonNull LinearLayout llSex, @NonNull TextView nameLl,
            @NonNull RadioButton radioFemale, @NonNull RadioButton radioMale,
            @NonNull RecyclerView recyclerGender, @NonNull TextView sexLl, @NonNull TextView tvAge,
            @NonNull TextView tvIdUser, @NonNull TextView tvName, @NonNull TextView tvReview,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.editIcon = editIcon;
        this.flProfile = flProfile;
        this.genderGroup = genderGroup;
        this.imgOpenCamera = imgOpenCamera;
        this.linearBirth = linearBirth;
        this.linearBottom = linearBottom;
        this.linearMiddle = linearMiddle;
        this.linearName = linearName;
        this.linearVerify = linearVerify;
        this.llSex = llSex;
        this.nameLl = nameLl;
        this.radioFemale = radioFemale;
        this.radioMale = radioMale;
        this.recyclerGender = recyclerGender;
        this.sexLl = sexLl;
        this.tvAge = tvAge;
        this.tvIdUser = tvIdUser;
        this.tvName = tvName;
        this.tvReview = tvReview;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received and cast, never the parent passed
        // to inflate.
        return rootView;
    }

    @NonNull
    public static VerifyUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyUserDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that LayoutInflater returns the layout root, not parent, for
        // bind. parent only supplies layout params, and it must be non-null when attachToParent is
        // true because addView is called on it.
        View root = inflater.inflate(R.layout.layout_verify_user_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach. If it throws, the root remains in parent.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout or the cast after the lookups throws. A view of the
     * wrong class under a correct id fails its typed assignment with a ClassCastException.
     */
    @NonNull
    public static VerifyUserDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // Worked example: if btnStart through genderGroup resolve but imgOpenCamera is absent, the
        // break leaves id at R.id.imgOpenCamera. The code after the block then names that id.
        missingId: {
            id = R.id.btnStart;
            AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.edit_icon;
            CircularImageView editIcon = ViewBindings.findChildViewById(rootView, id);
            if (editIcon == null) {
                break missingId;
            }

            id = R.id.flProfile;
            FrameLayout flProfile = ViewBindings.findChildViewById(rootView, id);
            if (flProfile == null) {
                break missingId;
            }

            id = R.id.genderGroup;
            RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
            if (genderGroup == null) {
                break missingId;
            }

            id = R.id.imgOpenCamera;
            ImageView imgOpenCamera = ViewBindings.findChildViewById(rootView, id);
            if (imgOpenCamera == null) {
                break missingId;
            }

            id = R.id.linearBirth;
            LinearLayout linearBirth = ViewBindings.findChildViewById(rootView, id);
            if (linearBirth == null) {
                break missingId;
            }

            id = R.id.linearBottom;
            LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
            if (linearBottom == null) {
                break missingId;
            }

            id = R.id.linearMiddle;
            LinearLayout linearMiddle = ViewBindings.findChildViewById(rootView, id);
            if (linearMiddle == null) {
                break missingId;
            }

            id = R.id.linearName;
            LinearLayout linearName = ViewBindings.findChildViewById(rootView, id);
            if (linearName == null) {
                break missingId;
            }

            id = R.id.linearVerify;
            LinearLayout linearVerify = ViewBindings.findChildViewById(rootView, id);
            if (linearVerify == null) {
                break missingId;
            }

            id = R.id.ll_sex;
            LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
            if (llSex == null) {
                break missingId;
            }

            id = R.id.name_ll;
            TextView nameLl = ViewBindings.findChildViewById(rootView, id);
            if (nameLl == null) {
                break missingId;
            }

            id = R.id.radioFemale;
            RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
            if (radioFemale == null) {
                break missingId;
            }

            id = R.id.radioMale;
            RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
            if (radioMale == null) {
                break missingId;
            }

            id = R.id.recyclerGender;
            // Both this RecyclerView and the RadioGroup genderGroup are required. bind fails if
            // either id is absent, so neither is optional in the layout.
            RecyclerView recyclerGender = ViewBindings.findChildViewById(rootView, id);
            if (recyclerGender == null) {
                break missingId;
            }

            id = R.id.sex_ll;
            TextView sexLl = ViewBindings.findChildViewById(rootView, id);
            if (sexLl == null) {
                break missingId;
            }

            id = R.id.tvAge;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tvIdUser;
            TextView tvIdUser = ViewBindings.findChildViewById(rootView, id);
            if (tvIdUser == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvReview;
            TextView tvReview = ViewBindings.findChildViewById(rootView, id);
            if (tvReview == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all 21 child lookups succeed. The root is cast only here, so a
            // wrongly typed root fails after the lookups, not before them.
            return new VerifyUserDialogBinding((ConstraintLayout) rootView, btnStart, editIcon,
                    flProfile, genderGroup, imgOpenCamera, linearBirth, linearBottom, linearMiddle,
                    linearName, linearVerify, llSex, nameLl, radioFemale, radioMale, recyclerGender,
                    sexLl, tvAge, tvIdUser, tvName, tvReview, tvTitle);
        }
        // getResourceName gives the package:type/name form of the missing id. The exception is
        // thrown so that no half-built binding reaches the caller.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
