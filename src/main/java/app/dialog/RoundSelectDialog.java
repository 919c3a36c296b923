/*
 * Shows the given round options in a horizontal list with the default one marked, and reports the
 * round the user tapped once OK is pressed. Tapping an item only stores its value in
 * selectedRound. OK forwards that value to the listener if one was tapped, then dismisses. A tap
 * on the outside area dismisses without reporting.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.PKLiveBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.TimeAdapter;
import app.binding.DialogPkSelectTimeBinding;

/**
 * Dialog that lets the user pick one of the given rounds.
 */
public final class RoundSelectDialog extends Dialog implements View.OnClickListener {

    private DialogPkSelectTimeBinding binding;

    private OnRoundSelectedListener listener;

    /**
     * Filled in onCreate with one entry per option, each carrying its selected flag.
     */
    private List<PKLiveBean.TimeData> items;

    private final String defaultRound;

    private final List<String> options;

    /**
     * Starts empty rather than at defaultRound, so OK pressed before any tap reports nothing even
     * though the default item is marked.
     */
    private String selectedRound;

    public interface OnRoundSelectedListener {
        void onRoundSelected(String selectedRound);

    }

    public RoundSelectDialog(Context context, List<String> options, String selectedRound) {
        super(context, R.style.dialog);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(options, "data");
        Intrinsics.checkNotNullParameter(selectedRound, "round_def");
        this.options = options;
        this.defaultRound = selectedRound;
        this.selectedRound = "";
        items = new ArrayList<>();
    }

    /**
     * Assigns the listener field.
     *
     * @param listener The listener callback to store.
     */
    public final void setListener(OnRoundSelectedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onClickListener");
        this.listener = listener;
    }

    /**
     * Assigns the selectedRound field.
     *
     * @param selectedRound The selectedRound value to store.
     */
    public final void setSelectedRound(String selectedRound) {
        Intrinsics.checkNotNullParameter(selectedRound, "<set-?>");
        this.selectedRound = selectedRound;
    }

    /**
     * Reports the selected round on OK; dismisses on OK or on the outside area.
     *
     * @param view The tapped view instance.
     */
    @Override
    public void onClick(View view) {
        // clickedId is null for a null view and okId is null before onCreate; two nulls compare
        // equal and take the OK branch.
        Integer clickedId = view != null ? Integer.valueOf(view.getId()) : null;
        DialogPkSelectTimeBinding okBinding = this.binding;
        Integer okId = okBinding != null ? okBinding.btnOk.getId() : null;
        // The conditional that yields this or null is only an equality test. The OK branch reports
        // a non-empty selection and then falls through to dismiss.
        if ((Intrinsics.areEqual(clickedId, okId) ? this : null) != null) {
            if (!Intrinsics.areEqual(this.selectedRound, "") && listener != null) {
                listener.onRoundSelected(this.selectedRound);
            }
        } else {
            DialogPkSelectTimeBinding noneBinding = this.binding;
            Integer noneId = noneBinding != null ? noneBinding.layoutPkSelectTimeNone.getId() : null;
            // Any view other than OK or the outside area returns here without dismissing.
            if ((!Intrinsics.areEqual(clickedId, noneId) ? this : null) != null) {
                return;
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogPkSelectTimeBinding inflated = DialogPkSelectTimeBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        Intrinsics.checkNotNull(inflated);
        setContentView(inflated.getRoot());
        int size = options.size();
        for (int i = 0; i < size; i++) {
            // Every option equal to defaultRound is flagged as selected, so duplicates of it would
            // all be marked.
            if (Intrinsics.areEqual(defaultRound, options.get(i))) {
                this.items.add(new PKLiveBean.TimeData(options.get(i), true));
            } else {
                this.items.add(new PKLiveBean.TimeData(options.get(i), false));
            }
        }
        DialogPkSelectTimeBinding listBinding = this.binding;
        if (listBinding != null) {
            RecyclerView recyclerView = listBinding.recyclerView;
            // Orientation 0 is horizontal.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
            recyclerView.setAdapter(new TimeAdapter(R.layout.item_profile_selcet, items, new TimeAdapter.OnTimeSelectListener() {
                @Override
                public void onTimeSelected(String round) {
                    if (round != null) {
                        RoundSelectDialog.this.setSelectedRound(round);
                    }
                }
            }));
        }

        DialogPkSelectTimeBinding okBinding = this.binding;
        if (okBinding != null) {
            okBinding.btnOk.setOnClickListener(this);
        }

        DialogPkSelectTimeBinding noneBinding = this.binding;
        if (noneBinding != null) {
            noneBinding.layoutPkSelectTimeNone.setOnClickListener(this);
        }

    }

}
