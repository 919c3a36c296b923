package app.beauty;

import cc.b_2;

import io.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.log.Logger;

import nc.a_2;

/**
 * Exposes beauty model values through string keys and forwards changes to the manager.
 */
public class BeautyParams extends a_2 {

    public zb.c_2 manager;
    public b_2 model;
    public int selectedIndex;
    public boolean enabled;
    public final HashMap<String, ValueSetter> levelSetters;
    public HashMap<String, ValueGetter> levelGetters;

    public BeautyParams() {
        this.manager = zb.c_2.h();
        this.model = ThreadUtils.getDefaultBeauty();
        this.selectedIndex = 0;
        this.enabled = true;
        // Method references bind the model object present at construction. Reassigning model later
        // leaves both maps pointing at the old object.
        this.levelSetters = new HashMap<String, ValueSetter>() {{
            put("color_level", model::u0);
            put("blur_level", model::e0);
            put("red_level", model::P0);
            put("sharpen", model::S0);
            put("eye_bright", model::x0);
            put("tooth_whiten", model::U0);
            put("remove_pouch_strength", model::R0);
            put("remove_nasolabial_folds_strength", model::Q0);
            put("clarity", model::t0);
            put("delspot_level", model::v0);
            put("face_shape_level", model::E0);
            put("cheek_thinning", model::q0);
            put("cheek_v", model::r0);
            put("cheek_long", model::m0);
            put("cheek_circle", model::l0);
            put("cheek_narrow", model::n0);
            put("cheek_short", model::o0);
            put("cheek_small", model::p0);
            put("intensity_cheekbones", model::k0);
            put("intensity_lower_jaw", model::L0);
            put("eye_enlarging", model::z0);
            put("intensity_eye_circle", model::y0);
            put("intensity_brow_height", model::g0);
            put("intensity_brow_space", model::h0);
            put("intensity_eye_lid", model::B0);
            put("intensity_eye_height", model::A0);
            put("intensity_brow_thick", model::i0);
            put("intensity_lip_thick", model::J0);
            put("face_threed", model::F0);
            put("intensity_chin", model::s0);
            put("intensity_forehead", model::I0);
            put("intensity_nose", model::N0);
            put("intensity_mouth", model::M0);
            put("intensity_canthus", model::j0);
            put("intensity_eye_space", model::D0);
            put("intensity_eye_rotate", model::C0);
            put("intensity_long_nose", model::K0);
            put("intensity_philtrum", model::O0);
            put("intensity_smile", model::T0);
        }};
        // Uses the same keys as levelSetters, so any new key must be added to both maps.
        this.levelGetters = new HashMap<String, ValueGetter>() {{

            put("color_level", model::C);
            put("blur_level", model::m);
            put("red_level", model::Y);
            put("sharpen", model::b0);
            put("eye_bright", model::E);
            put("tooth_whiten", model::d0);
            put("remove_pouch_strength", model::a0);
            put("remove_nasolabial_folds_strength", model::Z);
            put("clarity", model::B);
            put("delspot_level", model::D);
            put("face_shape_level", model::L);
            put("cheek_thinning", model::y);
            put("cheek_v", model::z);
            put("cheek_long", model::u);
            put("cheek_circle", model::t);
            put("cheek_narrow", model::v);
            put("cheek_short", model::w);
            put("cheek_small", model::x);
            put("intensity_cheekbones", model::s);
            put("intensity_lower_jaw", model::S);
            put("eye_enlarging", model::G);
            put("intensity_eye_circle", model::F);
            put("intensity_brow_height", model::o);
            put("intensity_brow_space", model::p);
            put("intensity_eye_lid", model::I);
            put("intensity_eye_height", model::H);
            put("intensity_brow_thick", model::q);
            put("intensity_lip_thick", model::Q);
            put("face_threed", model::M);
            put("intensity_chin", model::A);
            put("intensity_forehead", model::P);
            put("intensity_nose", model::W);
            put("intensity_mouth", model::V);
            put("intensity_canthus", model::r);
            put("intensity_eye_space", model::K);
            put("intensity_eye_rotate", model::J);
            put("intensity_long_nose", model::R);
            put("intensity_philtrum", model::X);
            put("intensity_smile", model::c0);
        }};
    }

    @Override
    public void a(boolean enabled) {
        this.enabled = enabled;
        // With no target from g(), only the local flag changes.
        if (this.manager.g() != null) {
            this.manager.g().j(enabled);
        }
    }

    @Override
    public ArrayList b() {
        ArrayList<mc.b_2> list = ThreadUtils.buildFilters();

        // The filter whose name matches the model's becomes selected and takes the model's value.
        // With no match the selection is unchanged; with several, the last one wins.
        for(int i = 0; i < list.size(); ++i) {
            if (((mc.b_2)list.get(i)).d().equals(this.model.O())) {
                ((mc.b_2)list.get(i)).e(this.model.N());
                this.selectedIndex = i;
            }
        }

        return list;
    }

    @Override
    public int c() {
        return this.selectedIndex;
    }

    @Override
    public boolean d() {
        return this.enabled;
    }

    @Override
    public HashMap e() {
        return ThreadUtils.buildAttributeRanges();
    }

    @Override
    public double f(String key) {
        // Unknown keys read as 0.
        if (levelGetters.containsKey(key)) {
            return levelGetters.get(key).getValue();
        }
        return 0;
    }

    @Override
    public ArrayList g() {
        return ThreadUtils.buildShapeParams();
    }

    @Override
    public ArrayList h() {
        return ThreadUtils.buildSkinParams();
    }

    @Override
    public void i(String name, double value, int position) {
        // Name is set before value.
        this.model.H0(name);
        this.model.G0(value);
    }

    @Override
    public void j(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void k(double value) {
        this.model.G0(value);
    }

    @Override
    public void l(String key, double value) {
        Logger.log("ARMCheck update param intensity " + key);
        Logger.log("ARMCheck update param intensity " + value);
        // Unknown keys are ignored.
        if (this.levelSetters.containsKey(key)) {
            this.levelSetters.get(key).setValue(value);
        }
    }

    /**
     * Pushes the current model to the manager.
     */
    public void commit() {
        this.manager.p(this.model);
    }

    /**
     * Single-method interface, so model method references can fill the maps.
     */
    public interface ValueSetter {
        void setValue(double value);
    }

    public interface ValueGetter {
        double getValue();
    }
}
