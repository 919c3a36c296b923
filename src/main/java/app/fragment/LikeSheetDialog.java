/*
 * Shows a bottom sheet with a like count and, in its content frame, a ConcernListFragment for one
 * image. Factory.create stores the image id and starting count under "id_img" and "numLike";
 * onViewCreated reads them, shows the count and installs the list. Whenever the list reports a new
 * count, the sheet updates its own label and passes the count to the listener registered through
 * setOnCountChangedListener.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.CustomDialogBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telteto.vgame.R;

@SuppressLint("ValidFragment")
public final class LikeSheetDialog extends BottomSheetDialogFragment {
    private String imageId = "";
    private String likeCount = "";
    private CustomDialogBinding binding;
    /**
     * Optional: when null, a reported count only updates the label.
     */
    private OnCountChangedListener listener;

    public static final LikeSheetDialog newInstance(String imageId, String likeCount) {
        return factory.create(imageId, likeCount);
    }

    public final CustomDialogBinding getBinding() {
        return binding;
    }

    public final void setOnCountChangedListener(OnCountChangedListener listener) {
        this.listener = listener;
    }


    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CustomDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both values become null, so the label is set to null and the list is
        // created with a null id.
        imageId = bundle != null ? bundle.getString("id_img") : null;
        likeCount = bundle != null ? bundle.getString("numLike") : null;

        CustomDialogBinding customDialogBinding = binding;
        TextView countTextView = customDialogBinding != null ? customDialogBinding.tvNum : null;
        if (countTextView != null) {
            countTextView.setText(likeCount);
        }

        ConcernListFragment concernListFragment = ConcernListFragment.Companion.create(imageId);
        // Keeps the label and any outside listener in step with each count the list reports.
        concernListFragment.setLikeListener(new ConcernListFragment.LikeListener() {
            @Override
            public void onLikeCount(String count) {
                CustomDialogBinding customDialogBinding = binding;
                TextView countTextView = customDialogBinding != null ? customDialogBinding.tvNum : null;
                if (countTextView != null) {
                    countTextView.setText(count);
                }
                if (listener != null) {
                    listener.onCountChanged(count);
                }
            }
        });

        // replace rather than add, so frmContent holds a single list even if the view is created
        // again.
        getChildFragmentManager().beginTransaction().replace(R.id.frmContent, concernListFragment).commit();

    }


    public interface OnCountChangedListener {
        void onCountChanged(String count);
    }

    /**
     * The private constructor leaves the static factory field as the only instance; create uses
     * the same keys that onViewCreated reads.
     */
    public static final class Factory {
        private Factory() {
        }

        public LikeSheetDialog create(String imageId, String likeCount) {
            final LikeSheetDialog dialog = new LikeSheetDialog();
            Bundle bundle = new Bundle();
            bundle.putString("id_img", imageId);
            bundle.putString("numLike", likeCount);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    public static final Factory factory = new Factory();

}
