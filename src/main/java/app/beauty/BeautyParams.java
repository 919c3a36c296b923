/*
 * Connects a BeautyConfig model to the beauty panel's data-factory interface. Slider keys go
 * through levelSetters and levelGetters to model.set and model.get, and a filter choice updates
 * the model's source and intensity. commit hands the whole model to the render kit, and
 * BeautyController calls it when it enters beauty states. The filter list, shape and skin lists
 * and attribute ranges are built by ThreadUtils.
 */
package app.beauty;

import config.BeautyConfig;

import io.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.log.Logger;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.entity.FaceBeautyFilterBean;
import com.faceunity.nama.infe.AbstractFaceBeautyDataFactory;

public class BeautyParams extends AbstractFaceBeautyDataFactory {

    public FURenderKit manager;
    public BeautyConfig model;
    /**
     * Index of the filter last matched in getBeautyFilters or set through setCurrentFilterIndex;
     * it starts at 0.
     */
    public int selectedIndex;
    /**
     * Stores the requested on/off state even when the kit has no face beauty yet, so
     * getFaceBeautyEnable still reports it.
     */
    public boolean enabled;
    /**
     * The keys are the parameter names passed to model.set, and updateParamIntensity ignores any
     * key not listed here.
     */
    public final HashMap<String, ValueSetter> levelSetters;
    /**
     * Holds the same 39 keys as levelSetters; getParamIntensity returns 0 for any other key.
     */
    public HashMap<String, ValueGetter> levelGetters;

    public BeautyParams() {
        this.manager = FURenderKit.getInstance();
        this.model = ThreadUtils.getDefaultBeauty();
        this.selectedIndex = 0;
        this.enabled = true;
        // Each entry binds the model object present at construction (m). Reassigning model later
        // leaves both maps pointing at the old object.
        this.levelSetters = new HashMap<String, ValueSetter>() {{
            BeautyConfig m = model;
            // Each lambda passes the same string as its key. Adding a parameter needs a matching
            // entry here and one in levelGetters; a spelling mismatch makes the slider write or
            // read a different attribute.
            put("color_level", v -> m.set("color_level", v));
            put("blur_level", v -> m.set("blur_level", v));
            put("red_level", v -> m.set("red_level", v));
            put("sharpen", v -> m.set("sharpen", v));
            put("eye_bright", v -> m.set("eye_bright", v));
            put("tooth_whiten", v -> m.set("tooth_whiten", v));
            put("remove_pouch_strength", v -> m.set("remove_pouch_strength", v));
            put("remove_nasolabial_folds_strength", v -> m.set("remove_nasolabial_folds_strength", v));
            put("clarity", v -> m.set("clarity", v));
            put("delspot_level", v -> m.set("delspot_level", v));
            put("face_shape_level", v -> m.set("face_shape_level", v));
            put("cheek_thinning", v -> m.set("cheek_thinning", v));
            put("cheek_v", v -> m.set("cheek_v", v));
            put("cheek_long", v -> m.set("cheek_long", v));
            put("cheek_circle", v -> m.set("cheek_circle", v));
            put("cheek_narrow", v -> m.set("cheek_narrow", v));
            put("cheek_short", v -> m.set("cheek_short", v));
            put("cheek_small", v -> m.set("cheek_small", v));
            put("intensity_cheekbones", v -> m.set("intensity_cheekbones", v));
            put("intensity_lower_jaw", v -> m.set("intensity_lower_jaw", v));
            put("eye_enlarging", v -> m.set("eye_enlarging", v));
            put("intensity_eye_circle", v -> m.set("intensity_eye_circle", v));
            put("intensity_brow_height", v -> m.set("intensity_brow_height", v));
            put("intensity_brow_space", v -> m.set("intensity_brow_space", v));
            put("intensity_eye_lid", v -> m.set("intensity_eye_lid", v));
            put("intensity_eye_height", v -> m.set("intensity_eye_height", v));
            put("intensity_brow_thick", v -> m.set("intensity_brow_thick", v));
            put("intensity_lip_thick", v -> m.set("intensity_lip_thick", v));
            put("face_threed", v -> m.set("face_threed", v));
            put("intensity_chin", v -> m.set("intensity_chin", v));
            put("intensity_forehead", v -> m.set("intensity_forehead", v));
            put("intensity_nose", v -> m.set("intensity_nose", v));
            put("intensity_mouth", v -> m.set("intensity_mouth", v));
            put("intensity_canthus", v -> m.set("intensity_canthus", v));
            put("intensity_eye_space", v -> m.set("intensity_eye_space", v));
            put("intensity_eye_rotate", v -> m.set("intensity_eye_rotate", v));
            put("intensity_long_nose", v -> m.set("intensity_long_nose", v));
            put("intensity_philtrum", v -> m.set("intensity_philtrum", v));
            put("intensity_smile", v -> m.set("intensity_smile", v));
        }};
        this.levelGetters = new HashMap<String, ValueGetter>() {{
            BeautyConfig m = model;

            put("color_level", () -> m.get("color_level"));
            put("blur_level", () -> m.get("blur_level"));
            put("red_level", () -> m.get("red_level"));
            put("sharpen", () -> m.get("sharpen"));
            put("eye_bright", () -> m.get("eye_bright"));
            put("tooth_whiten", () -> m.get("tooth_whiten"));
            put("remove_pouch_strength", () -> m.get("remove_pouch_strength"));
            put("remove_nasolabial_folds_strength", () -> m.get("remove_nasolabial_folds_strength"));
            put("clarity", () -> m.get("clarity"));
            put("delspot_level", () -> m.get("delspot_level"));
            put("face_shape_level", () -> m.get("face_shape_level"));
            put("cheek_thinning", () -> m.get("cheek_thinning"));
            put("cheek_v", () -> m.get("cheek_v"));
            put("cheek_long", () -> m.get("cheek_long"));
            put("cheek_circle", () -> m.get("cheek_circle"));
            put("cheek_narrow", () -> m.get("cheek_narrow"));
            put("cheek_short", () -> m.get("cheek_short"));
            put("cheek_small", () -> m.get("cheek_small"));
            put("intensity_cheekbones", () -> m.get("intensity_cheekbones"));
            put("intensity_lower_jaw", () -> m.get("intensity_lower_jaw"));
            put("eye_enlarging", () -> m.get("eye_enlarging"));
            put("intensity_eye_circle", () -> m.get("intensity_eye_circle"));
            put("intensity_brow_height", () -> m.get("intensity_brow_height"));
            put("intensity_brow_space", () -> m.get("intensity_brow_space"));
            put("intensity_eye_lid", () -> m.get("intensity_eye_lid"));
            put("intensity_eye_height", () -> m.get("intensity_eye_height"));
            put("intensity_brow_thick", () -> m.get("intensity_brow_thick"));
            put("intensity_lip_thick", () -> m.get("intensity_lip_thick"));
            put("face_threed", () -> m.get("face_threed"));
            put("intensity_chin", () -> m.get("intensity_chin"));
            put("intensity_forehead", () -> m.get("intensity_forehead"));
            put("intensity_nose", () -> m.get("intensity_nose"));
            put("intensity_mouth", () -> m.get("intensity_mouth"));
            put("intensity_canthus", () -> m.get("intensity_canthus"));
            put("intensity_eye_space", () -> m.get("intensity_eye_space"));
            put("intensity_eye_rotate", () -> m.get("intensity_eye_rotate"));
            put("intensity_long_nose", () -> m.get("intensity_long_nose"));
            put("intensity_philtrum", () -> m.get("intensity_philtrum"));
            put("intensity_smile", () -> m.get("intensity_smile"));
        }};
    }

    @Override
    public void enableFaceBeauty(boolean enabled) {
        this.enabled = enabled;
        // The kit may have no face beauty set yet, for example before the first commit; in that
        // case only the flag is stored.
        if (this.manager.getFaceBeauty() != null) {
            this.manager.getFaceBeauty().setEnable(enabled);
        }
    }

    @Override
    public ArrayList<FaceBeautyFilterBean> getBeautyFilters() {
        // A fresh list is built on each call. The entry whose key equals the model's source gets
        // the model's intensity and becomes selectedIndex. If no key matches, the previous index
        // stays; if several match, the last one wins.
        ArrayList<FaceBeautyFilterBean> list = ThreadUtils.buildFilters();

        for(int i = 0; i < list.size(); ++i) {
            if (list.get(i).getKey().equals(this.model.getSource())) {
                list.get(i).setIntensity(this.model.getIntensity());
                this.selectedIndex = i;
            }
        }

        return list;
    }

    @Override
    public int getCurrentFilterIndex() {
        return this.selectedIndex;
    }

    @Override
    public boolean getFaceBeautyEnable() {
        return this.enabled;
    }

    @Override
    public HashMap getModelAttributeRange() {
        return ThreadUtils.buildAttributeRanges();
    }

    @Override
    public double getParamIntensity(String key) {
        if (levelGetters.containsKey(key)) {
            // Reads the live value from the model object captured when the map was built.
            return levelGetters.get(key).getValue();
        }
        return 0;
    }

    @Override
    public ArrayList getShapeBeauty() {
        return ThreadUtils.buildShapeParams();
    }

    @Override
    public ArrayList getSkinBeauty() {
        return ThreadUtils.buildSkinParams();
    }

    @Override
    public void onFilterSelected(String name, double value, int position) {
        // Only the model changes here; position is not used and selectedIndex is not updated.
        this.model.setSource(name);
        this.model.setIntensity(value);
    }

    @Override
    public void setCurrentFilterIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void updateFilterIntensity(double value) {
        this.model.setIntensity(value);
    }

    @Override
    public void updateParamIntensity(String key, double value) {
        // Logs the key and the value as two separate lines with the same prefix.
        Logger.log("ARMCheck update param intensity " + key);
        Logger.log("ARMCheck update param intensity " + value);
        // Keys missing from levelSetters are ignored without any error.
        if (this.levelSetters.containsKey(key)) {
            this.levelSetters.get(key).setValue(value);
        }
    }

    public void commit() {
        // Passes the model object itself to the render kit, not a snapshot of its values.
        this.manager.setFaceBeauty(this.model);
    }

    /**
     * Functional interfaces that the lambdas in levelSetters and levelGetters implement.
     */
    public interface ValueSetter {
        void setValue(double value);
    }

    public interface ValueGetter {
        double getValue();
    }
}
