/*
 * Reuses the sound-effect list adapter, with the dialog sound-effect row layout, for a grid of
 * tools. setOnItemClickListener turns the base adapter's click callback into a narrower listener
 * that receives plain values.
 */
package adapter;

import android.content.Context;

import com.telteto.vgame.R;
import com.telteto.vgame.adapter.SoundEffectRecyclerAdapter;
import com.telteto.vgame.bean.SoundEffectBean;

import java.util.List;

/** Grid of the live tools panel; a tap reports the item's file, name, icon and position. */
public class GridItemAdapter extends SoundEffectRecyclerAdapter {
    public interface OnGridItemClickListener {
        void onItemClick(String id, String name, String image, int position);
    }

    public GridItemAdapter(Context context, List<SoundEffectBean.MoreBean> items) {
        super(context, R.layout.item_dialog_sound_effect, items);
    }

    public void setOnItemClickListener(OnGridItemClickListener listener) {
        setOnItemClickListener((adapter, view, position) -> {
            SoundEffectBean.MoreBean item = getItem(position);
            // The item is looked up at tap time, so it reflects the list as it then stands, and
            // its file is passed as the id argument.
            listener.onItemClick(item.getFile(), item.getName(), item.getIcon(), position);
        });
    }
}
