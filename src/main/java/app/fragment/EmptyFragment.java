/*
 * A fragment with no data loading or result handling; it only inflates NullFragmentBinding as its
 * view.
 */
package app.fragment;

import app.binding.NullFragmentBinding;

import com.telteto.vgame.base.MvpFragment;

public final class EmptyFragment extends MvpFragment<NullFragmentBinding> {
    @Override
    public void initData() {

    }

    @Override
    public void startLoad() {

    }

    @Override
    public <B> void onSuccess(String url, B o) {
    }

    @Override
    public NullFragmentBinding getViewBinding() {
        NullFragmentBinding inflate = NullFragmentBinding.inflate(getLayoutInflater());
        return inflate;
    }
}
