package config;

import java.util.HashMap;

/**
 * Stand-in for FaceUnity's FaceBeauty model (com.faceunity.core.model.facebeauty.FaceBeauty), under the name the code
 * gives it: the beauty values by parameter key, the filter (source) and its intensity. Nothing is rendered.
 */
public class BeautyConfig {
    /** Parameter keys; the first 36 are kept as beautyB..beautyAK, the rest as extra params. */
    public static final String[] KEYS = {
            "color_level", "blur_level", "red_level", "sharpen",
            "eye_bright", "tooth_whiten", "remove_pouch_strength", "remove_nasolabial_folds_strength",
            "clarity", "delspot_level", "face_shape_level", "cheek_thinning",
            "cheek_v", "cheek_long", "cheek_circle", "cheek_narrow",
            "cheek_short", "cheek_small", "intensity_cheekbones", "intensity_lower_jaw",
            "eye_enlarging", "intensity_eye_circle", "intensity_brow_height", "intensity_brow_space",
            "intensity_eye_lid", "intensity_eye_height", "intensity_brow_thick", "intensity_lip_thick",
            "face_threed", "intensity_chin", "intensity_forehead", "intensity_nose",
            "intensity_mouth", "intensity_canthus", "intensity_eye_space", "intensity_eye_rotate",
            "intensity_long_nose", "intensity_philtrum", "intensity_smile"};
    public static final int SAVED_KEYS = 36;

    private final HashMap<String, Double> values = new HashMap<>();
    private int version = 2;
    private String source = "origin";
    private double intensity;
    private boolean enable = true;
    private int blurType;
    private boolean enableBlurUseMask;

    /**
     * A key that was never set reads as 0 here; the library's model keeps each parameter as its
     * own typed property with its own starting value.
     */
    public double get(String key) {
        Double value = values.get(key);
        return value == null ? 0 : value;
    }

    public void set(String key, double value) {
        values.put(key, value);
    }

    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public double getIntensity() { return intensity; }
    public void setIntensity(double intensity) { this.intensity = intensity; }
    /**
     * The flag is only stored and nothing in this stub reads it, whereas switching the library
     * model's enable off turns its beauty effect off.
     */
    public void setEnable(boolean enable) { this.enable = enable; }
    public int getBlurType() { return blurType; }
    public void setBlurType(int blurType) { this.blurType = blurType; }
    /**
     * Also only stored, with no getter; in the library this switch changes how blurring is
     * applied.
     */
    public void setEnableBlurUseMask(boolean enable) { enableBlurUseMask = enable; }

    public double getBeautyB() { return get(KEYS[0]); }
    public void setBeautyB(double value) { set(KEYS[0], value); }
    public double getBeautyC() { return get(KEYS[1]); }
    public void setBeautyC(double value) { set(KEYS[1], value); }
    public double getBeautyD() { return get(KEYS[2]); }
    public void setBeautyD(double value) { set(KEYS[2], value); }
    public double getBeautyE() { return get(KEYS[3]); }
    public void setBeautyE(double value) { set(KEYS[3], value); }
    public double getBeautyF() { return get(KEYS[4]); }
    public void setBeautyF(double value) { set(KEYS[4], value); }
    public double getBeautyG() { return get(KEYS[5]); }
    public void setBeautyG(double value) { set(KEYS[5], value); }
    public double getBeautyH() { return get(KEYS[6]); }
    public void setBeautyH(double value) { set(KEYS[6], value); }
    public double getBeautyI() { return get(KEYS[7]); }
    public void setBeautyI(double value) { set(KEYS[7], value); }
    public double getBeautyJ() { return get(KEYS[8]); }
    public void setBeautyJ(double value) { set(KEYS[8], value); }
    public double getBeautyK() { return get(KEYS[9]); }
    public void setBeautyK(double value) { set(KEYS[9], value); }
    public double getBeautyL() { return get(KEYS[10]); }
    public void setBeautyL(double value) { set(KEYS[10], value); }
    public double getBeautyM() { return get(KEYS[11]); }
    public void setBeautyM(double value) { set(KEYS[11], value); }
    public double getBeautyN() { return get(KEYS[12]); }
    public void setBeautyN(double value) { set(KEYS[12], value); }
    public double getBeautyO() { return get(KEYS[13]); }
    public void setBeautyO(double value) { set(KEYS[13], value); }
    public double getBeautyP() { return get(KEYS[14]); }
    public void setBeautyP(double value) { set(KEYS[14], value); }
    public double getBeautyQ() { return get(KEYS[15]); }
    public void setBeautyQ(double value) { set(KEYS[15], value); }
    public double getBeautyR() { return get(KEYS[16]); }
    public void setBeautyR(double value) { set(KEYS[16], value); }
    public double getBeautyS() { return get(KEYS[17]); }
    public void setBeautyS(double value) { set(KEYS[17], value); }
    public double getBeautyT() { return get(KEYS[18]); }
    public void setBeautyT(double value) { set(KEYS[18], value); }
    public double getBeautyU() { return get(KEYS[19]); }
    public void setBeautyU(double value) { set(KEYS[19], value); }
    public double getBeautyV() { return get(KEYS[20]); }
    public void setBeautyV(double value) { set(KEYS[20], value); }
    public double getBeautyW() { return get(KEYS[21]); }
    public void setBeautyW(double value) { set(KEYS[21], value); }
    public double getBeautyX() { return get(KEYS[22]); }
    public void setBeautyX(double value) { set(KEYS[22], value); }
    public double getBeautyY() { return get(KEYS[23]); }
    public void setBeautyY(double value) { set(KEYS[23], value); }
    public double getBeautyZ() { return get(KEYS[24]); }
    public void setBeautyZ(double value) { set(KEYS[24], value); }
    public double getBeautyAA() { return get(KEYS[25]); }
    public void setBeautyAA(double value) { set(KEYS[25], value); }
    public double getBeautyAB() { return get(KEYS[26]); }
    public void setBeautyAB(double value) { set(KEYS[26], value); }
    public double getBeautyAC() { return get(KEYS[27]); }
    public void setBeautyAC(double value) { set(KEYS[27], value); }
    public double getBeautyAD() { return get(KEYS[28]); }
    public void setBeautyAD(double value) { set(KEYS[28], value); }
    public double getBeautyAE() { return get(KEYS[29]); }
    public void setBeautyAE(double value) { set(KEYS[29], value); }
    public double getBeautyAF() { return get(KEYS[30]); }
    public void setBeautyAF(double value) { set(KEYS[30], value); }
    public double getBeautyAG() { return get(KEYS[31]); }
    public void setBeautyAG(double value) { set(KEYS[31], value); }
    public double getBeautyAH() { return get(KEYS[32]); }
    public void setBeautyAH(double value) { set(KEYS[32], value); }
    public double getBeautyAI() { return get(KEYS[33]); }
    public void setBeautyAI(double value) { set(KEYS[33], value); }
    public double getBeautyAJ() { return get(KEYS[34]); }
    public void setBeautyAJ(double value) { set(KEYS[34], value); }
    public double getBeautyAK() { return get(KEYS[35]); }
    public void setBeautyAK(double value) { set(KEYS[35], value); }
}
