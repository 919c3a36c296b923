/*
 * Shows a full-screen translucent dialog that hosts a ranking list in one child container and
 * switches between two ranking periods through a radio group. Factory.create puts the user id and
 * status in a Bundle; onViewCreated reads them back, builds the week list at once and installs it,
 * then wires the tab listener, the help button and the outer layout. The day list is built only
 * when its tab is first checked, and that same instance is used on later switches. A help tap
 * opens a web dialog, a tap on the rank layout dismisses the dialog, and the help button is hidden
 * while PrefsStore.enabled is set.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binding.GuardianDialogBinding;
import app.config.PrefsStore;
import app.config.UrlConfig;
import app.dialog.WebViewDialog2;

import com.telteto.vgame.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public final class GuardianDialogFragment extends DialogFragment implements View.OnClickListener {

    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * weekFragment is built in onViewCreated; dayFragment stays null until the day tab is first
     * checked and is then kept, so later switches reuse the same instance.
     */
    private CharmRankFragment weekFragment, dayFragment;
    private GuardianDialogBinding binding;
    /**
     * Starts empty but is overwritten in onViewCreated with whatever the arguments hold, which is
     * null if the key is absent.
     */
    private String userId = "";
    private String status = "";

    /**
     * Delegates to the shared Factory so the argument keys are written in one place and match the
     * keys onViewCreated reads.
     */
    public static final GuardianDialogFragment newInstance(String userId, String status) {
        return factory.create(userId, status);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The translucent, title-less full-screen theme makes the dialog cover the screen while
        // the host stays visible behind it; the dialog built by super is not returned.
        final Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        // requestFeature must run before the window gets its content, which is why it is called
        // here while the dialog is still being built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // ADJUST_PAN shifts the window to keep a focused input visible instead of resizing the
        // layout.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return dialog;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = GuardianDialogBinding.inflate(inflater, container, false);
        inflater.inflate(R.layout.fragment_dialog_guardian, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws IllegalStateException when no arguments were set, so instances
        // should come from newInstance.
        userId = requireArguments().getString("user_id");
        status = requireArguments().getString("status");

        // The week list gets period code "2" and is shown first; the day tab later passes "1".
        weekFragment = CharmRankFragment.Companion.newInstance(userId, "2", status);

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // Each tab switch replaces this same container, so only one ranking list is attached to
        // viewFrameLayout at a time.
        fragmentTransaction.replace(R.id.viewFrameLayout, weekFragment)
                .addToBackStack(null);
        fragmentTransaction.commit();

        if (binding != null && binding.tabGroup != null) {
            // Forwards to the static onTabChanged with this fragment, which recolors the tab
            // labels and swaps the child list.
            binding.tabGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChanged(this,group,checkedId));
        }

        // Runs only at view creation, so a later change to PrefsStore.enabled is not reflected
        // while the dialog stays open.
        updateButtonVisibility();

        if (binding != null && binding.helpButton != null) {
            binding.helpButton.setOnClickListener(this);
        }

        if (binding != null && binding.rankGuardianLayout != null) {
            binding.rankGuardianLayout.setOnClickListener(this);
        }
    }


    /**
     * The private constructor leaves the static factory field as the only instance; create packs
     * both strings under "user_id" and "status".
     */
    public static final class Factory {
        private Factory() {
        }

        public GuardianDialogFragment create(String userId, String status) {
            final GuardianDialogFragment fragment = new GuardianDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("user_id", userId);
            bundle.putString("status", status);

            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public static final Factory factory = new Factory();

    @Override
    public void onClick(View v) {
        // The id is boxed so that a null view skips both branches and does nothing.
        Integer num = null;
        if (v != null) {
            num = Integer.valueOf(v.getId());
        }

        if (num != null && num.intValue() == R.id.btn_help) {
            // Opens the help page in a web dialog titled with the lover-ranking string, loading
            // the URL from UrlConfig.
            WebViewDialog2 webViewDialog2 = new WebViewDialog2(requireActivity(),
                    requireActivity().getString(R.string.text_lover_ranking),
                    UrlConfig.INSTANCE.getLoverUrl());
            webViewDialog2.show();

        } else if (num != null && num.intValue() == R.id.layoutRankGuardian) {
            // A tap on the outer rank layout closes the whole dialog.
            dismiss();
        }

    }

    /**
     * Hides helpButton when PrefsStore.enabled is true and shows it otherwise; both branches
     * tolerate a null binding or button.
     */
    private void updateButtonVisibility() {
        Button button = null; // 初始化button为null

        if (PrefsStore.enabled) {
            GuardianDialogBinding tabBinding = binding;
            if (tabBinding != null) {
                button = tabBinding.helpButton; // 获取helpButton
            }
            if (button != null) { // 检查button是否为null
                button.setVisibility(View.GONE); // 隐藏button
            }
        } else {
            GuardianDialogBinding tabBinding = binding;
            if (tabBinding != null) {
                button = tabBinding.helpButton; // 获取helpButton
            }
            if (button != null) { // 检查button是否为null
                button.setVisibility(View.VISIBLE); // 显示button
            }
        }
    }


    /**
     * Static, but works on the fragment passed in: the checked tab's label turns white, the other
     * turns black, and the matching list replaces the container. Any other checkedId does nothing.
     * Example: the first check of btnDay builds dayFragment with "1", and a later check of btnWeek
     * reuses the weekFragment from onViewCreated.
     */
    private static final void onTabChanged(GuardianDialogFragment fragment, RadioGroup group, int checkedId) {

        if (checkedId == R.id.btnWeek) { // 周
            if (fragment.binding != null && fragment.binding.weekButton != null) {
                fragment.binding.weekButton.setTextColor(fragment.getResources().getColor(R.color.white)); // 安全调用
            }
            if (fragment.binding != null && fragment.binding.dayButton != null) {
                fragment.binding.dayButton.setTextColor(fragment.getResources().getColor(R.color.black)); // 安全调用
            }

            FragmentManager manager = fragment.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.replace(R.id.viewFrameLayout, fragment.weekFragment)
                    .addToBackStack(null);
            fragmentTransaction.commit();
        } else if (checkedId == R.id.btnDay) { // 日
            if (fragment.binding != null && fragment.binding.dayButton != null) {
                fragment.binding.dayButton.setTextColor(fragment.getResources().getColor(R.color.white)); // 安全调用
            }
            if (fragment.binding != null && fragment.binding.weekButton != null) {
                fragment.binding.weekButton.setTextColor(fragment.getResources().getColor(R.color.black)); // 安全调用
            }

            // Built lazily on the first day selection and cached, so returning to the day tab
            // shows the same fragment object.
            if (fragment.dayFragment == null) {
                fragment.dayFragment = CharmRankFragment.Companion.newInstance(fragment.userId, "1", fragment.status);
            }

            FragmentManager manager = fragment.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.replace(R.id.viewFrameLayout, fragment.dayFragment)
                    .addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

}
