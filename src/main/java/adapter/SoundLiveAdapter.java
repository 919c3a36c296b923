package adapter;

import android.content.Context;

import com.telteto.vgame.R;
import com.telteto.vgame.adapter.SoundEffectRecyclerAdapter;

import java.util.ArrayList;

/** Sound list of the voice live screen, filled from /Gift/soundtList. */
public class SoundLiveAdapter extends SoundEffectRecyclerAdapter {
    public SoundLiveAdapter(Context context) {
        super(context, R.layout.item_dialog_sound_effect, new ArrayList<>());
    }
}
