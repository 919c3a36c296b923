/*
 * Keeps a list of PropBean entries and the index of the current one, and turns a selection into a
 * sticker in the render kit's prop container. resetWith rebuilds the list with a single entry, and
 * loadCurrent applies the entry at index.
 */
package app.beauty;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.core.model.prop.Prop;
import com.faceunity.core.model.prop.sticker.Sticker;
import com.faceunity.nama.entity.PropBean;
import com.faceunity.nama.infe.AbstractPropDataFactory;

import java.util.ArrayList;

public class Playlist extends AbstractPropDataFactory {

    public final FURenderKit manager = FURenderKit.getInstance();
    public final ArrayList entries = new ArrayList();
    public Prop current;
    public int index;

    public Playlist(int index) {
        this.index = index;
    }

    @Override
    public int getCurrentPropIndex() {
        return this.index;
    }

    @Override
    public ArrayList getPropBeans() {
        return this.entries;
    }

    @Override
    public void onItemSelected(PropBean item) {
        String path = item.getPath();
        // A null or blank path removes every prop in the container, not just the current sticker.
        if (path != null && path.trim().length() != 0) {
            Sticker prop = new Sticker(new FUBundleData(path));
            // current holds the previously applied prop, so each selection replaces it; on the
            // first call current is null.
            this.manager.getPropContainer().replaceProp(this.current, prop);
            this.current = prop;
        } else {
            this.manager.getPropContainer().removeAllProp();
            this.current = null;
        }

    }

    @Override
    public void setCurrentPropIndex(int index) {
        this.index = index;
    }

    /**
     * position is not used, and index resets to 0 so that loadCurrent picks the new entry.
     */
    public void resetWith(int id, String path, int position) {
        this.entries.clear();
        this.index = 0;
        this.entries.add(new PropBean(id, path));
    }

    public void loadCurrent() {
        // An empty list or an index past its end makes get throw IndexOutOfBoundsException.
        this.onItemSelected((PropBean)this.getPropBeans().get(this.getCurrentPropIndex()));
    }
}
