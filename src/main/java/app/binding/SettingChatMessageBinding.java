/*
 * Exposes the views of the activity_setting_chat_message layout as final fields of a single
 * binding object: nine ConstraintLayout rows, edit and price labels, a chat sound switch, a
 * TitleBar and a font size label. Either inflate overload ends in bind, which resolves twenty-two
 * child views in a fixed order and throws on the first missing one, so construction succeeds only
 * for a complete layout. The root, also a ConstraintLayout, is kept apart from the nine child
 * layouts and returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingChatMessageBinding implements ViewBinding {
    /**
     * changeImage, changePriceChat, changeVideo and changeVoice are the first four lookups in
     * bind. In the constructor they are constraintLayout2 to constraintLayout5, because
     * constraintLayout is the root.
     */
    public final ConstraintLayout changeImage;
    public final ConstraintLayout changePriceChat;
    public final ConstraintLayout changeVideo;
    public final ConstraintLayout changeVoice;
    /**
     * editImage, editPriceChat, editVideo and editVoice take constructor parameters textView to
     * textView4; priceChat, priceImage, priceVideo and priceVoice take textView5 to textView8.
     */
    public final TextView editImage;
    public final TextView editPriceChat;
    public final TextView editVideo;
    public final TextView editVoice;
    public final TextView priceChat;
    public final TextView priceImage;
    public final TextView priceVideo;
    public final TextView priceVoice;
    /**
     * Root of the layout, the view handed to bind and cast to ConstraintLayout; getRoot returns
     * it.
     */
    public final ConstraintLayout rootView;
    /**
     * The five setting ConstraintLayouts are constructor parameters constraintLayout6 to
     * constraintLayout10 but bind's locals constraintLayout5 to constraintLayout9. The offset of
     * one comes from the root taking the first constructor slot.
     */
    public final ConstraintLayout settingChatLvMessage;
    /**
     * Bound from R.id.setting_chat_sound. switchChatSound and titleBar likewise come from
     * underscore ids, switch_chat_sound and title_bar.
     */
    public final ConstraintLayout settingChatSound;
    public final ConstraintLayout settingIntrotext;
    public final ConstraintLayout settingLiveFontSize;
    public final ConstraintLayout settingPriceChat;
    public final SwitchButton switchChatSound;
    public final TextView textView32;
    public final TextView textView33;
    public final TitleBar titleBar;
    public final TextView tvLiveFontSize;

    /**
     * After the setting rows, switchButton, textView9, textView10, titleBar and textView11 go to
     * switchChatSound, textView32, textView33, titleBar and tvLiveFontSize. With eleven TextView
     * and ten ConstraintLayout parameters, a misplaced argument still compiles, so bind's call and
     * this list must change together.
     */
    public SettingChatMessageBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, SwitchButton switchButton, TextView textView9, TextView textView10, TitleBar titleBar, TextView textView11) {
        this.rootView = constraintLayout;
        this.changeImage = constraintLayout2;
        this.changePriceChat = constraintLayout3;
        this.changeVideo = constraintLayout4;
        this.changeVoice = constraintLayout5;
        this.editImage = textView;
        this.editPriceChat = textView2;
        this.editVideo = textView3;
        this.editVoice = textView4;
        this.priceChat = textView5;
        this.priceImage = textView6;
        this.priceVideo = textView7;
        this.priceVoice = textView8;
        this.settingChatLvMessage = constraintLayout6;
        this.settingChatSound = constraintLayout7;
        this.settingIntrotext = constraintLayout8;
        this.settingLiveFontSize = constraintLayout9;
        this.settingPriceChat = constraintLayout10;
        this.switchChatSound = switchButton;
        this.textView32 = textView9;
        this.textView33 = textView10;
        this.titleBar = titleBar;
        this.tvLiveFontSize = textView11;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the stored root typed as ConstraintLayout rather than View.
        return this.rootView;
    }

    /**
     * Delegates with a null parent and false, leaving the root unattached for the caller to place.
     */
    public static SettingChatMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call, so the inflater returns the layout root
     * rather than the parent, which bind then casts. Manual attachment follows only for a true z.
     */
    public static SettingChatMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_setting_chat_message, viewGroup, false);
        // With z true the parent must not be null, or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Resolves the four change rows, the four edit labels, the four price labels, the five setting
     * rows, the switch, textView32, textView33, the title bar and tvLiveFontSize, in that order.
     * Before each step i is set to the id about to be searched, so a failure leaves it naming that
     * view.
     */
    public static SettingChatMessageBinding bind(View view) {
        int i = R.id.changeImage;
        // If a view with this id exists but is not a ConstraintLayout, the cast throws
        // ClassCastException rather than yielding null.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.changePriceChat;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout2 != null) {
                i = R.id.changeVideo;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout3 != null) {
                    i = R.id.changeVoice;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout4 != null) {
                        i = R.id.editImage;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.editPriceChat;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.editVideo;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.editVoice;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = R.id.priceChat;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView5 != null) {
                                            i = R.id.priceImage;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView6 != null) {
                                                i = R.id.priceVideo;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView7 != null) {
                                                    i = R.id.priceVoice;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView8 != null) {
                                                        i = R.id.settingChatLvMessage;
                                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                        if (constraintLayout5 != null) {
                                                            // This id, along with switch_chat_sound and
                                                            // title_bar, uses underscores while the others are
                                                            // camel case. Renaming it in the layout breaks this
                                                            // R.id reference at compile time.
                                                            i = R.id.setting_chat_sound;
                                                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                            if (constraintLayout6 != null) {
                                                                i = R.id.settingIntrotext;
                                                                ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                if (constraintLayout7 != null) {
                                                                    i = R.id.settingLiveFontSize;
                                                                    ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (constraintLayout8 != null) {
                                                                        i = R.id.settingPriceChat;
                                                                        ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (constraintLayout9 != null) {
                                                                            i = R.id.switch_chat_sound;
                                                                            SwitchButton switchButton = (SwitchButton) ViewBindings.findChildViewById(view, i);
                                                                            if (switchButton != null) {
                                                                                i = R.id.textView32;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView9 != null) {
                                                                                    i = R.id.textView33;
                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView10 != null) {
                                                                                        i = R.id.title_bar;
                                                                                        // Cast to the TitleBar class imported from the app's
                                                                                        // view package; a plain view with this id would fail
                                                                                        // the cast.
                                                                                        TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, i);
                                                                                        if (titleBar != null) {
                                                                                            i = R.id.tvLiveFontSize;
                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (textView11 != null) {
                                                                                                // Runs only when all twenty-two lookups succeed. The
                                                                                                // root cast requires the layout's top element to be
                                                                                                // a ConstraintLayout, and the locals are passed in
                                                                                                // the shifted order described at the constructor.
                                                                                                return new SettingChatMessageBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, switchButton, textView9, textView10, titleBar, textView11);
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
        // Reached on the first null lookup. For a layout without the title bar, twenty lookups
        // succeed, i ends at R.id.title_bar, the message carries that id's resource name, and
        // tvLiveFontSize is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
