/*
 * Gives typed access to the views of the dialog_filter_matching layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes it to bind, which resolves seventeen
 * child views by id in a fixed order and hands them, with the root, to the private constructor.
 * The first missing id aborts with an exception that names it. Field names do not always match
 * their ids: countryCodePicker is read from the ccp id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.telteto.vgame.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterMatchingBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; the cast in bind means it is always a
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final Button btnClose;

    public final Button btnOk;

    /**
     * Country picker view from the com.hbb20 library, bound from the ccp id rather than from an id
     * matching the field name.
     */
    public final CountryCodePicker countryCodePicker;

    public final LinearLayout llAddress;

    public final LinearLayout llDrink;

    public final LinearLayout llInterests;

    public final LinearLayout llLust;

    public final LinearLayout llPreferredLanguage;

    public final LinearLayout llSmoking;

    public final TextView mTvAlert;

    public final TextView noneCity;

    public final RecyclerView recyclerDrink;

    public final RecyclerView recyclerInterests;

    public final RecyclerView recyclerLanguage;

    public final RecyclerView recyclerSexual;

    public final RecyclerView recyclerSmoking;

    public final TextView textView19;

    /**
     * Private so that instances come only from bind, after every view has been found; the
     * constructor does no checks of its own and stores the references unchanged.
     */
    private FilterMatchingBinding(ConstraintLayout rootView, Button btnClose, Button btnOk,
                                  CountryCodePicker countryCodePicker, LinearLayout llAddress, LinearLayout llDrink,
                                  LinearLayout llInterests, LinearLayout llLust, LinearLayout llPreferredLanguage,
                                  LinearLayout llSmoking, TextView mTvAlert, TextView noneCity, RecyclerView recyclerDrink,
                                  RecyclerView recyclerInterests, RecyclerView recyclerLanguage, RecyclerView recyclerSexual,
                                  RecyclerView recyclerSmoking, TextView textView19) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.countryCodePicker = countryCodePicker;
        this.llAddress = llAddress;
        this.llDrink = llDrink;
        this.llInterests = llInterests;
        this.llLust = llLust;
        this.llPreferredLanguage = llPreferredLanguage;
        this.llSmoking = llSmoking;
        this.mTvAlert = mTvAlert;
        this.noneCity = noneCity;
        this.recyclerDrink = recyclerDrink;
        this.recyclerInterests = recyclerInterests;
        this.recyclerLanguage = recyclerLanguage;
        this.recyclerSexual = recyclerSexual;
        this.recyclerSmoking = recyclerSmoking;
        this.textView19 = textView19;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root is created without a parent's layout params and is not
     * attached, so the caller must place getRoot() itself.
     */
    public static FilterMatchingBinding inflate(LayoutInflater inflater) {
        boolean attachToParent = false;
        ViewGroup parent = null;
        return inflate(inflater, parent, attachToParent);
    }

    /**
     * parent only supplies layout params to the inflater, which is always told not to attach; with
     * attachToParent true, parent must be non-null because addView is called on it.
     */
    public static FilterMatchingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // The layout resource is dialog_filter_matching, whose name differs from this class's
        // name.
        View root = inflater.inflate(R.layout.dialog_filter_matching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seventeen views under rootView in declaration order. A view present under its
     * id but of another class makes the cast throw ClassCastException, while an absent view ends
     * the labelled block.
     */
    public static FilterMatchingBinding bind(View rootView) {
        // Set before every lookup, so when the block is left early it holds exactly the id that
        // failed.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
        // Example: if btn_close and btn_ok are found but ccp is not, the third check breaks out,
        // the remaining fourteen lookups are skipped, and the exception names ccp.
        id = R.id.btn_close;
        Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            break missingId;
        }

        id = R.id.btn_ok;
        Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnOk == null) {
            break missingId;
        }

        id = R.id.ccp;
        CountryCodePicker countryCodePicker = (CountryCodePicker) ViewBindings.findChildViewById(rootView, id);
        if (countryCodePicker == null) {
            break missingId;
        }

        id = R.id.ll_address;
        LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llAddress == null) {
            break missingId;
        }

        id = R.id.ll_drink;
        LinearLayout llDrink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llDrink == null) {
            break missingId;
        }

        id = R.id.ll_interests;
        LinearLayout llInterests = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llInterests == null) {
            break missingId;
        }

        id = R.id.ll_lust;
        LinearLayout llLust = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llLust == null) {
            break missingId;
        }

        id = R.id.ll_preferred_language;
        LinearLayout llPreferredLanguage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llPreferredLanguage == null) {
            break missingId;
        }

        id = R.id.ll_smoking;
        LinearLayout llSmoking = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llSmoking == null) {
            break missingId;
        }

        id = R.id.mTvAlert;
        TextView mTvAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (mTvAlert == null) {
            break missingId;
        }

        id = R.id.none_city;
        TextView noneCity = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noneCity == null) {
            break missingId;
        }

        id = R.id.recyclerDrink;
        RecyclerView recyclerDrink = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerDrink == null) {
            break missingId;
        }

        id = R.id.recyclerInterests;
        RecyclerView recyclerInterests = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerInterests == null) {
            break missingId;
        }

        id = R.id.recyclerLanguage;
        RecyclerView recyclerLanguage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerLanguage == null) {
            break missingId;
        }

        id = R.id.recyclerSexual;
        RecyclerView recyclerSexual = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerSexual == null) {
            break missingId;
        }

        id = R.id.recyclerSmoking;
        RecyclerView recyclerSmoking = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerSmoking == null) {
            break missingId;
        }

        // Last check; passing it means every required view was found.
        id = R.id.textView19;
        TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView19 == null) {
            break missingId;
        }

        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // type throws ClassCastException even though every child was found.
        return new FilterMatchingBinding((ConstraintLayout) rootView, btnClose, btnOk,
                countryCodePicker, llAddress, llDrink, llInterests, llLust, llPreferredLanguage,
                llSmoking, mTvAlert, noneCity, recyclerDrink, recyclerInterests, recyclerLanguage,
                recyclerSexual, recyclerSmoking, textView19);
        }
        // getResourceName gives the package:type/name form of the failed id, so the message
        // identifies which view the layout lacks rather than reporting a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
