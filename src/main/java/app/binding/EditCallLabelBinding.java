/*
 * Holds typed references to the views of the layout_edit_call_label_2 layout: four EditText boxes,
 * four LinearLayouts and twelve TextViews, each group named by corner as top-left, top-right,
 * bottom-left and bottom-right. Both inflate overloads lead into bind, which resolves all twenty
 * child views before the constructor runs, so a binding that was built has no null fields. Callers
 * place the tree through getRoot and read or change single views through the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditCallLabelBinding implements ViewBinding {
    /**
     * The four etBox fields come right after the root in the constructor, in the order
     * bottom-left, bottom-right, top-left, top-right.
     */
    public final EditText etBoxBottomLeft;
    public final EditText etBoxBottomRight;
    public final EditText etBoxTopLeft;
    public final EditText etBoxTopRight;
    public final LinearLayout linearEditBottomLeft;
    public final LinearLayout linearEditBottomRight;
    public final LinearLayout linearEditTopLeft;
    public final LinearLayout linearEditTopRight;
    /**
     * Root of the inflated layout, cast from the view given to bind and returned by getRoot.
     */
    public final ConstraintLayout rootView;
    /**
     * The twelve TextView fields form three corner sets, tvPongBox, tvText and tvZero, each
     * ordered bottom-left, bottom-right, top-left, top-right. This is also their parameter order,
     * textView through textView12.
     */
    public final TextView tvPongBoxBottomLeft;
    public final TextView tvPongBoxBottomRight;
    public final TextView tvPongBoxTopLeft;
    public final TextView tvPongBoxTopRight;
    public final TextView tvTextBottomLeft;
    public final TextView tvTextBottomRight;
    public final TextView tvTextTopLeft;
    public final TextView tvTextTopRight;
    public final TextView tvZeroBottomLeft;
    public final TextView tvZeroBottomRight;
    public final TextView tvZeroTopLeft;
    public final TextView tvZeroTopRight;

    /**
     * Positional mapping: editText to editText4 go to the etBox fields and linearLayout to
     * linearLayout4 to the linearEdit fields. textView to textView4 go to tvPongBox, textView5 to
     * textView8 to tvText, and textView9 to textView12 to tvZero, each set in corner order. All
     * twelve TextView parameters share a type, so a reordered call compiles but assigns the wrong
     * corners.
     */
    public EditCallLabelBinding(ConstraintLayout constraintLayout, EditText editText, EditText editText2, EditText editText3, EditText editText4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        this.rootView = constraintLayout;
        this.etBoxBottomLeft = editText;
        this.etBoxBottomRight = editText2;
        this.etBoxTopLeft = editText3;
        this.etBoxTopRight = editText4;
        this.linearEditBottomLeft = linearLayout;
        this.linearEditBottomRight = linearLayout2;
        this.linearEditTopLeft = linearLayout3;
        this.linearEditTopRight = linearLayout4;
        this.tvPongBoxBottomLeft = textView;
        this.tvPongBoxBottomRight = textView2;
        this.tvPongBoxTopLeft = textView3;
        this.tvPongBoxTopRight = textView4;
        this.tvTextBottomLeft = textView5;
        this.tvTextBottomRight = textView6;
        this.tvTextTopLeft = textView7;
        this.tvTextTopRight = textView8;
        this.tvZeroBottomLeft = textView9;
        this.tvZeroBottomRight = textView10;
        this.tvZeroTopLeft = textView11;
        this.tvZeroTopRight = textView12;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root as a ConstraintLayout, so callers need no cast.
        return this.rootView;
    }

    /**
     * Inflates detached, with no parent and no attachment; the caller adds the root wherever it is
     * needed.
     */
    public static EditCallLabelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the layout's root, not the parent,
     * which the cast in bind relies on. Attachment happens only afterwards, and only if z is true.
     */
    public static EditCallLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_edit_call_label_2, viewGroup, false);
        // A true z with a null parent makes addView throw NullPointerException; callers with no
        // parent must pass false or use the one-argument form.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Runs twenty lookups in a fixed order: the four etBox, the four linearEdit, then the
     * tvPongBox, tvText and tvZero views. The variable i is reset before each lookup, so at any
     * failure it holds exactly the id that came back null.
     */
    public static EditCallLabelBinding bind(View view) {
        int i = R.id.etBoxBottomLeft;
        // A view found with this id but of another class makes the cast throw ClassCastException
        // instead of reaching the null check.
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.etBoxBottomRight;
            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText2 != null) {
                i = R.id.etBoxTopLeft;
                EditText editText3 = (EditText) ViewBindings.findChildViewById(view, i);
                if (editText3 != null) {
                    i = R.id.etBoxTopRight;
                    EditText editText4 = (EditText) ViewBindings.findChildViewById(view, i);
                    if (editText4 != null) {
                        i = R.id.linearEditBottomLeft;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.linearEditBottomRight;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout2 != null) {
                                i = R.id.linearEditTopLeft;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout3 != null) {
                                    i = R.id.linearEditTopRight;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout4 != null) {
                                        i = R.id.tvPongBoxBottomLeft;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.id.tvPongBoxBottomRight;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = R.id.tvPongBoxTopLeft;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView3 != null) {
                                                    i = R.id.tvPongBoxTopRight;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView4 != null) {
                                                        i = R.id.tvTextBottomLeft;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView5 != null) {
                                                            i = R.id.tvTextBottomRight;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView6 != null) {
                                                                i = R.id.tvTextTopLeft;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView7 != null) {
                                                                    i = R.id.tvTextTopRight;
                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView8 != null) {
                                                                        i = R.id.tvZeroBottomLeft;
                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView9 != null) {
                                                                            i = R.id.tvZeroBottomRight;
                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView10 != null) {
                                                                                i = R.id.tvZeroTopLeft;
                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView11 != null) {
                                                                                    i = R.id.tvZeroTopRight;
                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView12 != null) {
                                                                                        // Reached only after all twenty lookups succeed. The
                                                                                        // root cast here requires the layout's top element
                                                                                        // to be a ConstraintLayout.
                                                                                        return new EditCallLabelBinding((ConstraintLayout) view, editText, editText2, editText3, editText4, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing view. If etBoxTopRight is missing, the three etBox lookups
        // before it succeed, i stays at R.id.etBoxTopRight, and nothing after it, such as the
        // linearEdit rows, is searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
