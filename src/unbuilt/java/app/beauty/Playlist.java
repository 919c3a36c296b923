package app.beauty;

import ec.a_2;

import java.util.ArrayList;

import mc.e_2;

import nc.c_2;

/**
 * Entry list with a current index. Applying an entry swaps the loaded item.
 */
public class Playlist extends c_2 {

    public final zb.c_2 manager = zb.c_2.h();
    public final ArrayList entries = new ArrayList();
    public a_2 current;
    public int index;

    public Playlist(int index) {
        this.index = index;
    }

    @Override
    public int a() {
        return this.index;
    }

    @Override
    public ArrayList b() {
        return this.entries;
    }

    @Override
    public void c(e_2 item) {
        String path = item.b();
        // A null or blank path unloads the current item. Otherwise the new item replaces the
        // current one, which is null the first time.
        if (path != null && path.trim().length() != 0) {
            fc.a_2 prop = new fc.a_2(new xb.a_2(path));
            this.manager.k().h(this.current, prop);
            this.current = prop;
        } else {
            this.manager.k().f();
            this.current = null;
        }

    }

    @Override
    public void d(int index) {
        this.index = index;
    }

    /**
     * Always leaves exactly one entry, at index 0.
     */
    public void resetWith(int id, String path, int position) {
        this.entries.clear();
        this.index = 0;
        this.entries.add(new e_2(id, path));
    }

    /**
     * Needs resetWith first, since the list starts empty.
     */
    public void loadCurrent() {
        this.c((e_2)this.b().get(this.a()));
    }
}
