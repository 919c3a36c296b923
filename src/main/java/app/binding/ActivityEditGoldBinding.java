/*
 * Gives typed, non-null access to the views of the activity_edit_gold layout, so calling code
 * reaches each one through a field instead of repeated ID searches. Both inflate methods build the
 * view tree from that layout and pass its root to bind. bind searches the root's subtree for 54
 * required IDs in a fixed order and, once every one is found, hands them with the root to the
 * constructor. The first lookup that returns null stops the chain, and bind throws a
 * NullPointerException naming that ID, so a binding returned by bind holds no null field. The root
 * must be a LinearLayout, because bind casts it to that type, and all state is final fields set
 * once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

/**
 * Implements the androidx ViewBinding contract, whose single method getRoot is met by returning
 * rootView. Every field is public and final, so a caller can read any view directly but cannot
 * repoint a field after construction. The views themselves stay mutable, and a change made through
 * a field shows in the displayed tree, because the field and the tree refer to the same object.
 */
public final class ActivityEditGoldBinding implements ViewBinding {

    /**
     * The top-level view of the inflated layout, as opposed to the 54 children below, which are
     * found by ID. bind does not search for it; it takes its own argument and casts it. So this
     * field is whatever view bind was handed, and getRoot returns this exact object on every call.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * First of the 20 fields typed as TextView. In bind, R.id.commitCallBox is the first ID
     * searched, so a layout that lacks it gives an error naming commitCallBox before any other ID
     * is looked at.
     */
    @NonNull
    public final TextView commitCallBox;
    /**
     * Second lookup in bind. It runs only after commitCallBox has been found, the pattern every
     * later lookup follows.
     */
    @NonNull
    public final TextView commitCallSound;
    @NonNull
    public final TextView commitCallVdo;
    /**
     * First of five ConstraintLayout fields, searched fourth through eighth. The declared class
     * must match, or be a superclass of, the class the layout XML uses for that ID. If the XML
     * puts a different class there, the assignment in bind throws ClassCastException instead of
     * yielding null, so the missing-view message is not what appears.
     */
    @NonNull
    public final ConstraintLayout conGoldVdo;
    @NonNull
    public final ConstraintLayout conGoldVoice;
    @NonNull
    public final ConstraintLayout conTimeCall;
    @NonNull
    public final ConstraintLayout conVdoFlatMin;
    @NonNull
    public final ConstraintLayout conVoiceFlatMin;
    /**
     * First of four EditText fields, searched ninth through twelfth. Because the type is EditText,
     * getText() on these fields returns an Editable that can be changed in place, which the
     * TextView-typed fields do not promise at compile time.
     */
    @NonNull
    public final EditText etGetCallSoundAllIn;
    @NonNull
    public final EditText etGetCallSoundAllInMore;
    @NonNull
    public final EditText etVdoCallAllIn;
    @NonNull
    public final EditText etVdoCallAllInMore;
    /**
     * The one FrameLayout field, searched thirteenth, between the EditText group and the
     * guidelines.
     */
    @NonNull
    public final FrameLayout flEditCallLabel;
    /**
     * First of four Guideline fields, searched fourteenth through seventeenth. A ConstraintLayout
     * Guideline only supplies a position for constraints and draws nothing. Even so, bind treats
     * it like any other required view, and deleting one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideSoundAllIn1;
    @NonNull
    public final Guideline guideSoundAllIn2;
    @NonNull
    public final Guideline guideVdoAllIn1;
    @NonNull
    public final Guideline guideVdoAllIn2;
    /**
     * imageTime and imgTypeCall are the two ImageView fields, searched eighteenth and nineteenth.
     */
    @NonNull
    public final ImageView imageTime;
    @NonNull
    public final ImageView imgTypeCall;
    /**
     * First of thirteen LinearLayout children, searched twentieth through thirty-second. These
     * share a type with rootView, but they are distinct objects found by ID inside its subtree,
     * whereas rootView comes straight from bind's argument.
     */
    @NonNull
    public final LinearLayout linearBox;
    @NonNull
    public final LinearLayout linearCallSet;
    @NonNull
    public final LinearLayout linearCallSoundAllIn;
    @NonNull
    public final LinearLayout linearCallVdoAllIn;
    @NonNull
    public final LinearLayout linearEditSoundAllIn;
    @NonNull
    public final LinearLayout linearEditSoundAllInMore;
    @NonNull
    public final LinearLayout linearEditStateTime;
    @NonNull
    public final LinearLayout linearEditVdoAllIn;
    @NonNull
    public final LinearLayout linearEditVdoAllInMore;
    @NonNull
    public final LinearLayout linearMainCallBox;
    @NonNull
    public final LinearLayout linearMainVdoCall;
    @NonNull
    public final LinearLayout linearMainVoiceCall;
    @NonNull
    public final LinearLayout linearStatusCall;
    /**
     * First of four SwitchButton fields, searched thirty-third through thirty-sixth. SwitchButton
     * comes from the com.kyleduo.switchbutton library, so the layout must use that class, or a
     * subclass, at these IDs for the assignment in bind to succeed.
     */
    @NonNull
    public final SwitchButton switchBtnCallBox;
    @NonNull
    public final SwitchButton switchBtnCallSound;
    @NonNull
    public final SwitchButton switchBtnVdoCall;
    @NonNull
    public final SwitchButton switchSettingPrice;
    /**
     * Found under R.id.title_bar, the one ID whose name differs from its field name, so searching
     * the layout XML for titleBar will not find it and a missing title bar is reported as
     * title_bar. It is the thirty-seventh lookup, typed as the app's own TitleBar class.
     */
    @NonNull
    public final TitleBar titleBar;
    /**
     * tvFlatVdo, tvFlatVoice, tvGoldVdo and tvGoldVoice are searched thirty-eighth through
     * forty-first.
     */
    @NonNull
    public final TextView tvFlatVdo;
    @NonNull
    public final TextView tvFlatVoice;
    @NonNull
    public final TextView tvGoldVdo;
    @NonNull
    public final TextView tvGoldVoice;
    /**
     * The three tvMoneyMinMax fields are searched forty-second through forty-fourth.
     */
    @NonNull
    public final TextView tvMoneyMinMaxBox;
    @NonNull
    public final TextView tvMoneyMinMaxCallSound;
    @NonNull
    public final TextView tvMoneyMinMaxVdoCall;
    /**
     * The four tvPong fields are searched forty-fifth through forty-eighth.
     */
    @NonNull
    public final TextView tvPongCallSoundAllIn;
    @NonNull
    public final TextView tvPongCallSoundAllInMore;
    @NonNull
    public final TextView tvPongVdoCallAllIn;
    @NonNull
    public final TextView tvPongVdoCallAllInMore;
    /**
     * tvStateTime is searched forty-ninth and tvUserStatus fiftieth.
     */
    @NonNull
    public final TextView tvStateTime;
    @NonNull
    public final TextView tvUserStatus;
    /**
     * The four tvZero fields are the last group, searched fifty-first through fifty-fourth.
     * tvZeroVdoCallAllInMore is the final lookup, so its absence is found only after all 53 other
     * views have been located.
     */
    @NonNull
    public final TextView tvZeroSoundAllIn;
    @NonNull
    public final TextView tvZeroSoundAllInMore;
    @NonNull
    public final TextView tvZeroVdoCallAllIn;
    @NonNull
    public final TextView tvZeroVdoCallAllInMore;

    public ActivityEditGoldBinding(@NonNull LinearLayout rootView, @NonNull TextView commitCallBox,
                                   @NonNull TextView commitCallSound, @NonNull TextView commitCallVdo,
                                   @NonNull ConstraintLayout conGoldVdo,
                                   @NonNull ConstraintLayout conGoldVoice,
                                   @NonNull ConstraintLayout conTimeCall,
                                   @NonNull ConstraintLayout conVdoFlatMin,
                                   @NonNull ConstraintLayout conVoiceFlatMin,
                                   @NonNull EditText etGetCallSoundAllIn,
                                   @NonNull EditText etGetCallSoundAllInMore,
                                   @NonNull EditText etVdoCallAllIn, @NonNull EditText etVdoCallAllInMore,
                                   @NonNull FrameLayout flEditCallLabel, @NonNull Guideline guideSoundAllIn1,
                                   @NonNull Guideline guideSoundAllIn2, @NonNull Guideline guideVdoAllIn1,
                                   @NonNull Guideline guideVdoAllIn2, @NonNull ImageView imageTime,
                                   @NonNull ImageView imgTypeCall, @NonNull LinearLayout linearBox,
                                   @NonNull LinearLayout linearCallSet, @NonNull LinearLayout linearCallSoundAllIn,
                                   @NonNull LinearLayout linearCallVdoAllIn,
                                   @NonNull LinearLayout linearEditSoundAllIn,
                                   @NonNull LinearLayout linearEditSoundAllInMore,
                                   @NonNull LinearLayout linearEditStateTime,
                                   @NonNull LinearLayout linearEditVdoAllIn,
                                   @NonNull LinearLayout linearEditVdoAllInMore,
                                   @NonNull LinearLayout linearMainCallBox,
                                   @NonNull LinearLayout linearMainVdoCall,
                                   @NonNull LinearLayout linearMainVoiceCall,
                                   @NonNull LinearLayout linearStatusCall,
                                   @NonNull SwitchButton switchBtnCallBox, @NonNull SwitchButton switchBtnCallSound,
                                   @NonNull SwitchButton switchBtnVdoCall, @NonNull SwitchButton switchSettingPrice,
                                   @NonNull TitleBar titleBar, @NonNull TextView tvFlatVdo, @NonNull TextView tvFlatVoice,
                                   @NonNull TextView tvGoldVdo, @NonNull TextView tvGoldVoice,
                                   @NonNull TextView tvMoneyMinMaxBox,
                                   @NonNull TextView tvMoneyMinMaxCallSound,
                                   @NonNull TextView tvMoneyMinMaxVdoCall,
                                   @NonNull TextView tvPongCallSoundAllIn,
                                   @NonNull TextView tvPongCallSoundAllInMore,
                                   @NonNull TextView tvPongVdoCallAllIn,
                                   @NonNull TextView tvPongVdoCallAllInMore, @NonNull TextView tvStateTime,
                                   @NonNull TextView tvUserStatus, @NonNull TextView tvZeroSoundAllIn,
                                   @NonNull TextView tvZeroSoundAllInMore, @NonNull TextView tvZeroVdoCallAllIn,
                                   @NonNull TextView tvZeroVdoCallAllInMore) {
        // Each final field must be assigned exactly once here or the class does not compile.
        // Adding a view therefore means adding a field, a parameter, an assignment and a lookup in
        // bind together.
        this.rootView = rootView;
        this.commitCallBox = commitCallBox;
        this.commitCallSound = commitCallSound;
        this.commitCallVdo = commitCallVdo;
        this.conGoldVdo = conGoldVdo;
        this.conGoldVoice = conGoldVoice;
        this.conTimeCall = conTimeCall;
        this.conVdoFlatMin = conVdoFlatMin;
        this.conVoiceFlatMin = conVoiceFlatMin;
        this.etGetCallSoundAllIn = etGetCallSoundAllIn;
        this.etGetCallSoundAllInMore = etGetCallSoundAllInMore;
        this.etVdoCallAllIn = etVdoCallAllIn;
        this.etVdoCallAllInMore = etVdoCallAllInMore;
        this.flEditCallLabel = flEditCallLabel;
        this.guideSoundAllIn1 = guideSoundAllIn1;
        this.guideSoundAllIn2 = guideSoundAllIn2;
        this.guideVdoAllIn1 = guideVdoAllIn1;
        this.guideVdoAllIn2 = guideVdoAllIn2;
        this.imageTime = imageTime;
        this.imgTypeCall = imgTypeCall;
        this.linearBox = linearBox;
        this.linearCallSet = linearCallSet;
        this.linearCallSoundAllIn = linearCallSoundAllIn;
        this.linearCallVdoAllIn = linearCallVdoAllIn;
        this.linearEditSoundAllIn = linearEditSoundAllIn;
        this.linearEditSoundAllInMore = linearEditSoundAllInMore;
        this.linearEditStateTime = linearEditStateTime;
        this.linearEditVdoAllIn = linearEditVdoAllIn;
        this.linearEditVdoAllInMore = linearEditVdoAllInMore;
        this.linearMainCallBox = linearMainCallBox;
        this.linearMainVdoCall = linearMainVdoCall;
        this.linearMainVoiceCall = linearMainVoiceCall;
        this.linearStatusCall = linearStatusCall;
        // The SwitchButton references stored here are the same objects that sit in the view tree,
        // so changing a switch's state through its field changes the switch on screen.
        this.switchBtnCallBox = switchBtnCallBox;
        this.switchBtnCallSound = switchBtnCallSound;
        this.switchBtnVdoCall = switchBtnVdoCall;
        this.switchSettingPrice = switchSettingPrice;
        this.titleBar = titleBar;
        this.tvFlatVdo = tvFlatVdo;
        this.tvFlatVoice = tvFlatVoice;
        this.tvGoldVdo = tvGoldVdo;
        this.tvGoldVoice = tvGoldVoice;
        this.tvMoneyMinMaxBox = tvMoneyMinMaxBox;
        this.tvMoneyMinMaxCallSound = tvMoneyMinMaxCallSound;
        this.tvMoneyMinMaxVdoCall = tvMoneyMinMaxVdoCall;
        this.tvPongCallSoundAllIn = tvPongCallSoundAllIn;
        this.tvPongCallSoundAllInMore = tvPongCallSoundAllInMore;
        this.tvPongVdoCallAllIn = tvPongVdoCallAllIn;
        this.tvPongVdoCallAllInMore = tvPongVdoCallAllInMore;
        this.tvStateTime = tvStateTime;
        this.tvUserStatus = tvUserStatus;
        this.tvZeroSoundAllIn = tvZeroSoundAllIn;
        this.tvZeroSoundAllInMore = tvZeroSoundAllInMore;
        this.tvZeroVdoCallAllIn = tvZeroVdoCallAllIn;
        this.tvZeroVdoCallAllInMore = tvZeroVdoCallAllInMore;
    }

    /**
     * ViewBinding declares getRoot as returning View. Narrowing the return type to LinearLayout is
     * a legal covariant override, so code holding this class gets LinearLayout methods without a
     * cast, while code holding a ViewBinding still gets a View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored reference, so repeated calls yield the same object and create no
        // views.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater builds no
     * layout params from the layout_ attributes of the layout's root element, so those attributes
     * are not applied to the returned root.
     */
    @NonNull
    public static ActivityEditGoldBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegating keeps a single path, so both inflate overloads end in the same bind call and
        // share its lookup order and its exception.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true the method
     * calls parent.addView, so a null parent then throws NullPointerException before bind runs.
     */
    @NonNull
    public static ActivityEditGoldBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as attachToRoot even when attaching is wanted. With false, LayoutInflater
        // returns the newly inflated root and, if parent is non-null, still gives it layout params
        // built for parent's type. With true it would return parent itself, and bind would then
        // search and cast parent instead of the new tree.
        View root = inflater.inflate(R.layout.activity_edit_gold, parent, false);
        // Attaching is done by hand after inflation so that root, not parent, stays in hand for
        // bind. addView with one argument appends the view after parent's existing children and
        // keeps the layout params set during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached. If a required view is missing, the exception is
        // thrown with the inflated root already added to parent, and nothing here removes it.
        return bind(root);
    }

    /**
     * Turns an existing view into a binding by searching its subtree. It does not inflate, so it
     * also accepts a root inflated some other way, as long as that root is a LinearLayout and
     * holds all 54 IDs. It never returns null: it either returns a fully populated binding or
     * throws.
     */
    @NonNull
    public static ActivityEditGoldBinding bind(@NonNull View rootView) {
        // id is set right before each lookup and passed to it. After a failed check it is read
        // once more to build the error message, so at that point it holds the ID whose lookup
        // returned null. For example, if commitCallBox is found but commitCallSound is not, id
        // still equals R.id.commitCallSound when control reaches the throw, and the message names
        // that view.
        int id;
        id = R.id.commitCallBox;
        // findChildViewById returns null when the subtree has no view with the given ID. Its
        // return type is inferred from the variable it is assigned to. So if a view with this ID
        // exists but is not a TextView, the assignment throws ClassCastException rather than
        // producing null, and the missing-view message never appears.
        TextView commitCallBox = ViewBindings.findChildViewById(rootView, id);
        // No check in the chain has an else branch, so a null at any depth falls through every
        // enclosing brace to the code after the chain. Each deeper lookup runs only when every
        // earlier one succeeded, which makes the order below the order in which missing views are
        // reported.
        if (commitCallBox != null) {
            id = R.id.commitCallSound;
            TextView commitCallSound = ViewBindings.findChildViewById(rootView, id);
            if (commitCallSound != null) {
                // Third lookup and the last of the commit group; reaching it means commitCallBox
                // and commitCallSound were both present.
                id = R.id.commitCallVdo;
                TextView commitCallVdo = ViewBindings.findChildViewById(rootView, id);
                if (commitCallVdo != null) {
                    id = R.id.conGoldVdo;
                    // Fourth lookup. If R.id.conGoldVdo is absent while the three commit views are
                    // present, this returns null and the check below fails. The exception then
                    // names conGoldVdo, and lookups five through fifty-four never run.
                    ConstraintLayout conGoldVdo = ViewBindings.findChildViewById(rootView, id);
                    if (conGoldVdo != null) {
                        id = R.id.conGoldVoice;
                        ConstraintLayout conGoldVoice = ViewBindings.findChildViewById(rootView, id);
                        if (conGoldVoice != null) {
                            id = R.id.conTimeCall;
                            ConstraintLayout conTimeCall = ViewBindings.findChildViewById(rootView, id);
                            if (conTimeCall != null) {
                                id = R.id.conVdoFlatMin;
                                ConstraintLayout conVdoFlatMin = ViewBindings.findChildViewById(rootView, id);
                                if (conVdoFlatMin != null) {
                                    id = R.id.conVoiceFlatMin;
                                    ConstraintLayout conVoiceFlatMin = ViewBindings.findChildViewById(rootView, id);
                                    if (conVoiceFlatMin != null) {
                                        id = R.id.etGetCallSoundAllIn;
                                        // Ninth lookup and the first EditText. The four EditText
                                        // lookups run back to back, so a layout missing both
                                        // etVdoCallAllIn and etGetCallSoundAllIn reports
                                        // etGetCallSoundAllIn, which is searched first.
                                        EditText etGetCallSoundAllIn = ViewBindings.findChildViewById(rootView, id);
                                        if (etGetCallSoundAllIn != null) {
                                            id = R.id.etGetCallSoundAllInMore;
                                            EditText etGetCallSoundAllInMore = ViewBindings.findChildViewById(rootView, id);
                                            if (etGetCallSoundAllInMore != null) {
                                                id = R.id.etVdoCallAllIn;
                                                // Eleventh lookup. etVdoCallAllIn and
                                                // etVdoCallAllInMore are separate IDs, each with its
                                                // own null check, so the layout needs both.
                                                EditText etVdoCallAllIn = ViewBindings.findChildViewById(rootView, id);
                                                if (etVdoCallAllIn != null) {
                                                    id = R.id.etVdoCallAllInMore;
                                                    EditText etVdoCallAllInMore = ViewBindings.findChildViewById(rootView, id);
                                                    if (etVdoCallAllInMore != null) {
                                                        id = R.id.flEditCallLabel;
                                                        // Thirteenth lookup. Reaching it means the twelve
                                                        // views before it, the commit, con and et groups,
                                                        // were all found.
                                                        FrameLayout flEditCallLabel = ViewBindings.findChildViewById(rootView, id);
                                                        if (flEditCallLabel != null) {
                                                            id = R.id.guideSoundAllIn1;
                                                            // Fourteenth lookup and the first guideline.
                                                            // Guideline is a View subclass, so the same lookup
                                                            // and null check serve it even though it is never
                                                            // drawn.
                                                            Guideline guideSoundAllIn1 = ViewBindings.findChildViewById(rootView, id);
                                                            if (guideSoundAllIn1 != null) {
                                                                id = R.id.guideSoundAllIn2;
                                                                Guideline guideSoundAllIn2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (guideSoundAllIn2 != null) {
                                                                    id = R.id.guideVdoAllIn1;
                                                                    Guideline guideVdoAllIn1 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (guideVdoAllIn1 != null) {
                                                                        id = R.id.guideVdoAllIn2;
                                                                        Guideline guideVdoAllIn2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (guideVdoAllIn2 != null) {
                                                                            id = R.id.imageTime;
                                                                            // Eighteenth lookup and the first ImageView; its
                                                                            // result is assigned to an ImageView, so a view of
                                                                            // another class at this ID fails the cast rather
                                                                            // than the null check.
                                                                            ImageView imageTime = ViewBindings.findChildViewById(rootView, id);
                                                                            if (imageTime != null) {
                                                                                id = R.id.imgTypeCall;
                                                                                ImageView imgTypeCall = ViewBindings.findChildViewById(rootView, id);
                                                                                if (imgTypeCall != null) {
                                                                                    id = R.id.linearBox;
                                                                                    // Twentieth lookup. When several IDs are missing,
                                                                                    // only the earliest in this chain is reported. If
                                                                                    // linearBox and tvStateTime are both absent, the
                                                                                    // chain stops here at lookup twenty and the message
                                                                                    // names linearBox. tvStateTime, the forty-ninth, is
                                                                                    // never searched.
                                                                                    LinearLayout linearBox = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (linearBox != null) {
                                                                                        id = R.id.linearCallSet;
                                                                                        LinearLayout linearCallSet = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (linearCallSet != null) {
                                                                                            id = R.id.linearCallSoundAllIn;
                                                                                            LinearLayout linearCallSoundAllIn =
                                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                                            if (linearCallSoundAllIn != null) {
                                                                                                id = R.id.linearCallVdoAllIn;
                                                                                                LinearLayout linearCallVdoAllIn =
                                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                                if (linearCallVdoAllIn != null) {
                                                                                                    id = R.id.linearEditSoundAllIn;
                                                                                                    LinearLayout linearEditSoundAllIn =
                                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (linearEditSoundAllIn != null) {
                                                                                                        id = R.id.linearEditSoundAllInMore;
                                                                                                        LinearLayout linearEditSoundAllInMore =
                                                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (linearEditSoundAllInMore != null) {
                                                                                                            id = R.id.linearEditStateTime;
                                                                                                            LinearLayout linearEditStateTime =
                                                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                                                            // Twenty-sixth lookup, in the middle of the thirteen
                                                                                                            // LinearLayout children.
                                                                                                            if (linearEditStateTime != null) {
                                                                                                                id = R.id.linearEditVdoAllIn;
                                                                                                                LinearLayout linearEditVdoAllIn =
                                                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (linearEditVdoAllIn != null) {
                                                                                                                    id = R.id.linearEditVdoAllInMore;
                                                                                                                    LinearLayout linearEditVdoAllInMore =
                                                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (linearEditVdoAllInMore != null) {
                                                                                                                        id = R.id.linearMainCallBox;
                                                                                                                        LinearLayout linearMainCallBox =
                                                                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (linearMainCallBox != null) {
                                                                                                                            id = R.id.linearMainVdoCall;
                                                                                                                            LinearLayout linearMainVdoCall =
                                                                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (linearMainVdoCall != null) {
                                                                                                                                id = R.id.linearMainVoiceCall;
                                                                                                                                LinearLayout linearMainVoiceCall =
                                                                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (linearMainVoiceCall != null) {
                                                                                                                                    id = R.id.linearStatusCall;
                                                                                                                                    LinearLayout linearStatusCall =
                                                                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    // Thirty-second lookup and the last LinearLayout
                                                                                                                                    // child. Passing this check means the first 32
                                                                                                                                    // required views are all present.
                                                                                                                                    if (linearStatusCall != null) {
                                                                                                                                        id = R.id.switchBtnCallBox;
                                                                                                                                        // Thirty-third lookup and the first SwitchButton. A
                                                                                                                                        // view from the external library is found by ID like
                                                                                                                                        // any platform view, because the lookup works on the
                                                                                                                                        // View base type and only the assignment narrows it.
                                                                                                                                        SwitchButton switchBtnCallBox =
                                                                                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (switchBtnCallBox != null) {
                                                                                                                                            id = R.id.switchBtnCallSound;
                                                                                                                                            SwitchButton switchBtnCallSound =
                                                                                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (switchBtnCallSound != null) {
                                                                                                                                                id = R.id.switchBtnVdoCall;
                                                                                                                                                SwitchButton switchBtnVdoCall =
                                                                                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (switchBtnVdoCall != null) {
                                                                                                                                                    id = R.id.switchSettingPrice;
                                                                                                                                                    SwitchButton switchSettingPrice =
                                                                                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (switchSettingPrice != null) {
                                                                                                                                                        // The resource name here is title_bar, not titleBar,
                                                                                                                                                        // so the error text for a missing title bar reads
                                                                                                                                                        // title_bar.
                                                                                                                                                        id = R.id.title_bar;
                                                                                                                                                        // Thirty-seventh lookup, typed as the app's
                                                                                                                                                        // TitleBar; any other class at this ID fails the
                                                                                                                                                        // assignment.
                                                                                                                                                        TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (titleBar != null) {
                                                                                                                                                            id = R.id.tvFlatVdo;
                                                                                                                                                            TextView tvFlatVdo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvFlatVdo != null) {
                                                                                                                                                                id = R.id.tvFlatVoice;
                                                                                                                                                                TextView tvFlatVoice =
                                                                                                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvFlatVoice != null) {
                                                                                                                                                                    id = R.id.tvGoldVdo;
                                                                                                                                                                    TextView tvGoldVdo =
                                                                                                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvGoldVdo != null) {
                                                                                                                                                                        id = R.id.tvGoldVoice;
                                                                                                                                                                        TextView tvGoldVoice =
                                                                                                                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvGoldVoice != null) {
                                                                                                                                                                            id = R.id.tvMoneyMinMaxBox;
                                                                                                                                                                            TextView tvMoneyMinMaxBox =
                                                                                                                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvMoneyMinMaxBox != null) {
                                                                                                                                                                                id = R.id.tvMoneyMinMaxCallSound;
                                                                                                                                                                                TextView tvMoneyMinMaxCallSound =
                                                                                                                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tvMoneyMinMaxCallSound != null) {
                                                                                                                                                                                    id = R.id.tvMoneyMinMaxVdoCall;
                                                                                                                                                                                    TextView tvMoneyMinMaxVdoCall =
                                                                                                                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    // Forty-fourth lookup and the last of the
                                                                                                                                                                                    // tvMoneyMinMax group.
                                                                                                                                                                                    if (tvMoneyMinMaxVdoCall != null) {
                                                                                                                                                                                        id = R.id.tvPongCallSoundAllIn;
                                                                                                                                                                                        TextView tvPongCallSoundAllIn =
                                                                                                                                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tvPongCallSoundAllIn != null) {
                                                                                                                                                                                            id = R.id.tvPongCallSoundAllInMore;
                                                                                                                                                                                            TextView tvPongCallSoundAllInMore =
                                                                                                                                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (tvPongCallSoundAllInMore !=
                                                                                                                                                                                                    null) {
                                                                                                                                                                                                id = R.id.tvPongVdoCallAllIn;
                                                                                                                                                                                                TextView tvPongVdoCallAllIn =
                                                                                                                                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                // Forty-seventh lookup, third of the tvPong group.
                                                                                                                                                                                                if (tvPongVdoCallAllIn != null) {
                                                                                                                                                                                                    id = R.id.tvPongVdoCallAllInMore;
                                                                                                                                                                                                    TextView tvPongVdoCallAllInMore =
                                                                                                                                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (tvPongVdoCallAllInMore !=
                                                                                                                                                                                                            null) {
                                                                                                                                                                                                        id = R.id.tvStateTime;
                                                                                                                                                                                                        TextView tvStateTime =
                                                                                                                                                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (tvStateTime != null) {
                                                                                                                                                                                                            id = R.id.tvUserStatus;
                                                                                                                                                                                                            TextView tvUserStatus =
                                                                                                                                                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            // Fiftieth lookup. Only the four tvZero views remain
                                                                                                                                                                                                            // after it.
                                                                                                                                                                                                            if (tvUserStatus != null) {
                                                                                                                                                                                                                id = R.id.tvZeroSoundAllIn;
                                                                                                                                                                                                                TextView tvZeroSoundAllIn =
                                                                                                                                                                                                                        ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (tvZeroSoundAllIn != null) {
                                                                                                                                                                                                                    id = R.id.tvZeroSoundAllInMore;
                                                                                                                                                                                                                    TextView tvZeroSoundAllInMore =
                                                                                                                                                                                                                            ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (tvZeroSoundAllInMore != null) {
                                                                                                                                                                                                                        id = R.id.tvZeroVdoCallAllIn;
                                                                                                                                                                                                                        TextView tvZeroVdoCallAllIn =
                                                                                                                                                                                                                                ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (tvZeroVdoCallAllIn !=
                                                                                                                                                                                                                                null) {
                                                                                                                                                                                                                            // Fifty-fourth and final lookup. Its ID is the one
                                                                                                                                                                                                                            // reported if every other view was present and only
                                                                                                                                                                                                                            // this one is missing.
                                                                                                                                                                                                                            id = R.id.tvZeroVdoCallAllInMore;
                                                                                                                                                                                                                            TextView tvZeroVdoCallAllInMore =
                                                                                                                                                                                                                                    ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            // Inside this check all 54 locals are non-null, and
                                                                                                                                                                                                                            // it is the only point in the method where a binding
                                                                                                                                                                                                                            // is built.
                                                                                                                                                                                                                            if (tvZeroVdoCallAllInMore !=
                                                                                                                                                                                                                                    null) {
                                                                                                                                                                                                                                // rootView is cast to LinearLayout only here, after
                                                                                                                                                                                                                                // all lookups. A root of another type that holds
                                                                                                                                                                                                                                // every ID therefore fails with ClassCastException
                                                                                                                                                                                                                                // instead of the missing-view message. Arguments are
                                                                                                                                                                                                                                // passed by position and must follow the
                                                                                                                                                                                                                                // constructor's parameter order.
                                                                                                                                                                                                                                return new ActivityEditGoldBinding((LinearLayout) rootView, commitCallBox, commitCallSound, commitCallVdo,
                                                                                                                                                                                                                                        conGoldVdo, conGoldVoice, conTimeCall, conVdoFlatMin,
                                                                                                                                                                                                                                        conVoiceFlatMin, etGetCallSoundAllIn,
                                                                                                                                                                                                                                        etGetCallSoundAllInMore, etVdoCallAllIn, etVdoCallAllInMore, flEditCallLabel,
                                                                                                                                                                                                                                        guideSoundAllIn1, guideSoundAllIn2, guideVdoAllIn1, guideVdoAllIn2,
                                                                                                                                                                                                                                        imageTime, imgTypeCall, linearBox, linearCallSet,
                                                                                                                                                                                                                                        linearCallSoundAllIn, linearCallVdoAllIn, linearEditSoundAllIn,
                                                                                                                                                                                                                                        linearEditSoundAllInMore, linearEditStateTime, linearEditVdoAllIn,
                                                                                                                                                                                                                                        linearEditVdoAllInMore, linearMainCallBox, linearMainVdoCall,
                                                                                                                                                                                                                                        linearMainVoiceCall, linearStatusCall, switchBtnCallBox, switchBtnCallSound,
                                                                                                                                                                                                                                        switchBtnVdoCall, switchSettingPrice, titleBar, tvFlatVdo, tvFlatVoice,
                                                                                                                                                                                                                                        tvGoldVdo, tvGoldVoice, tvMoneyMinMaxBox, tvMoneyMinMaxCallSound,
                                                                                                                                                                                                                                        tvMoneyMinMaxVdoCall, tvPongCallSoundAllIn, tvPongCallSoundAllInMore,
                                                                                                                                                                                                                                        tvPongVdoCallAllIn, tvPongVdoCallAllInMore, tvStateTime, tvUserStatus,
                                                                                                                                                                                                                                        tvZeroSoundAllIn, tvZeroSoundAllInMore, tvZeroVdoCallAllIn,
                                                                                                                                                                                                                                        tvZeroVdoCallAllInMore);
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
        // Reached only when some check returned null, since the single return sits inside the
        // innermost check. getResourceName turns the numeric id into a readable name of the form
        // package:type/entry, so the message shows, for example, id/conGoldVdo with its package
        // prefix rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name. Throwing here instead of returning null
        // lets every caller treat the result of bind, and so of both inflate methods, as non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
