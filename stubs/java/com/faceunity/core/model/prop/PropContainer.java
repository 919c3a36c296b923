package com.faceunity.core.model.prop;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for FaceUnity Nama's PropContainer: the props loaded into the renderer. */
public class PropContainer {
    private final List<Prop> props = new ArrayList<>();

    /** Puts {@code newProp} in the place of {@code oldProp} (added at the end when oldProp is not loaded). */
    public boolean replaceProp(Prop oldProp, Prop newProp) {
        int i = props.indexOf(oldProp);
        if (i < 0) props.add(newProp);
        else props.set(i, newProp);
        return true;
    }

    public void removeAllProp() {
        props.clear();
    }
}
