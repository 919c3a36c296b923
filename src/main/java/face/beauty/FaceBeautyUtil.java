/*
 * Moves face beauty values between a BeautyConfig, a FaceBeautyParams object and a JSON string
 * kept under the key "faceBeautyData" in the private "FaceBeauty" shared preferences. readFrom
 * copies config values and extra key/value items into the params, save and load convert the params
 * to and from JSON through Gson, and applyTo pushes the params back into a config. updateAndSave
 * chains readFrom and save. Every method is static and depends on App.getInstance() being ready
 * before any preference access.
 */
package face.beauty;

import android.content.Context;

import app.log.Logger;

import config.BeautyConfig;
import com.google.gson.Gson;
import com.telteto.vgame.app.App;
import model.KeyValueItem;

import java.util.ArrayList;

public abstract class FaceBeautyUtil {

    /**
     * 从存储的BeautyConfig数据 读到 FaceBeautyParams
     */
    public static void readFrom(FaceBeautyParams src, BeautyConfig beautyConfig, ArrayList<KeyValueItem> fbxi) {
        // A null config leaves every field of src unchanged, and the extra items are then ignored
        // as well, even when fbxi is non-null.
        if (beautyConfig != null) {
            src.version = beautyConfig.getVersion();
            src.beautyB = beautyConfig.getBeautyB();
            src.beautyC = beautyConfig.getBeautyC();
            src.beautyD = beautyConfig.getBeautyD();
            src.beautyE = beautyConfig.getBeautyE();
            src.beautyF = beautyConfig.getBeautyF();
            src.beautyG = beautyConfig.getBeautyG();
            src.beautyH = beautyConfig.getBeautyH();
            src.beautyI = beautyConfig.getBeautyI();
            src.beautyJ = beautyConfig.getBeautyJ();
            src.beautyK = beautyConfig.getBeautyK();
            src.beautyL = beautyConfig.getBeautyL();
            src.beautyM = beautyConfig.getBeautyM();
            src.beautyN = beautyConfig.getBeautyN();
            src.beautyO = beautyConfig.getBeautyO();
            src.beautyP = beautyConfig.getBeautyP();
            src.beautyQ = beautyConfig.getBeautyQ();
            src.beautyR = beautyConfig.getBeautyR();
            src.beautyS = beautyConfig.getBeautyS();
            src.beautyT = beautyConfig.getBeautyT();
            src.beautyU = beautyConfig.getBeautyU();
            src.beautyV = beautyConfig.getBeautyV();
            src.beautyW = beautyConfig.getBeautyW();
            src.beautyX = beautyConfig.getBeautyX();
            src.beautyY = beautyConfig.getBeautyY();
            src.beautyZ = beautyConfig.getBeautyZ();
            src.beautyAA = beautyConfig.getBeautyAA();
            src.beautyAB = beautyConfig.getBeautyAB();
            src.beautyAC = beautyConfig.getBeautyAC();
            src.beautyAD = beautyConfig.getBeautyAD();
            src.beautyAE = beautyConfig.getBeautyAE();
            src.beautyAF = beautyConfig.getBeautyAF();
            src.beautyAG = beautyConfig.getBeautyAG();
            src.beautyAH = beautyConfig.getBeautyAH();
            src.beautyAI = beautyConfig.getBeautyAI();
            src.beautyAJ = beautyConfig.getBeautyAJ();
            src.beautyAK = beautyConfig.getBeautyAK();
            // extraParams is never cleared here, so keys from earlier calls survive; a key present
            // again is overwritten, and among duplicate keys in one list the later item wins.
            if (fbxi != null) {
                int len = fbxi.size();
                for (int f = 0; f < len; f++) {
                    KeyValueItem item = fbxi.get(f);
                    // Each value goes through its string form before parsing, so an Integer 3
                    // becomes "3" and then 3.0; a value whose text is not a number makes
                    // parseDouble throw NumberFormatException, which stops the loop partway with
                    // earlier items already stored.
                    src.extraParams.put(item.getKey(), Double.parseDouble(String.valueOf(item.getValue())));
                }
            }
            // source and intensity are copied last, after the extra items, so an exception in the
            // loop leaves them at their old values.
            src.source = beautyConfig.getSource();
            src.intensity = beautyConfig.getIntensity();
        }
    }

    /**
     * @return the JSON from the pref according to  the pref key
     */
    public static String readPref(String key) {
        // Returns "" when the key has never been written, which load treats the same as no saved
        // data.
        return App.getInstance().getSharedPreferences("FaceBeauty", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void writePref(String key, String val) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a load right after this sees the new value.
        App.getInstance().getSharedPreferences("FaceBeauty", Context.MODE_PRIVATE).edit().putString(key, val).apply();
    }

    /**
     * 读取参数
     */
    public static FaceBeautyParams load() {
        Logger.log("load facebeauty");
        String json = readPref("faceBeautyData");
        Logger.log("load facebeauty " + json);
        // With nothing stored, callers get null rather than a default object and must build their
        // own FaceBeautyParams.
        if (json == null || json.isEmpty()) {
            return null;
        }
        Gson gson = new Gson();
        // Gson builds the object through its no-argument constructor, so fields absent from the
        // JSON keep their initializer values, for example beautyU stays 0.5.
        return gson.fromJson(json, FaceBeautyParams.class);
    }

    /**
     * 存储参数
     */
    public static void save(FaceBeautyParams params) {
        Gson gson = new Gson();
        // Every public field, including version, source and extraParams, ends up in the JSON, so a
        // later load restores the whole object.
        String json = gson.toJson(params);
        writePref("faceBeautyData", json);
    }

    public static void updateAndSave(FaceBeautyParams dst, BeautyConfig src, ArrayList<KeyValueItem> fbxi) {
        // readFrom must run first so the saved JSON reflects the config; with a null config dst is
        // saved unchanged.
        readFrom(dst, src, fbxi);
        save(dst);
    }

    /**
     * Copies every value that differs into the config; false if either side is null.
     */
    public static boolean applyTo(FaceBeautyParams src, BeautyConfig dst) {
        // A null dst gives false as well, at the end; only a non-null pair reaches the copying
        // below.
        if (src == null)
            return false;
        if (dst != null) {
            // Each field is compared first and set only on a difference, so setters run just for
            // values that changed: with src.beautyU 0.5 and dst.getBeautyU() 0.5, setBeautyU is
            // not called.
            if (src.version != dst.getVersion()) {
                dst.setVersion(src.version);
            }
            if (src.beautyB != dst.getBeautyB()) {
                dst.setBeautyB(src.beautyB);
            }
            if (src.beautyC != dst.getBeautyC()) {
                dst.setBeautyC(src.beautyC);
            }
            if (src.beautyD != dst.getBeautyD()) {
                dst.setBeautyD(src.beautyD);
            }

            if (src.beautyE != dst.getBeautyE()) {
                dst.setBeautyE(src.beautyE);
            }
            if (src.beautyF != dst.getBeautyF()) {
                dst.setBeautyF(src.beautyF);
            }
            if (src.beautyG != dst.getBeautyG()) {
                dst.setBeautyG(src.beautyG);
            }
            if (src.beautyH != dst.getBeautyH()) {
                dst.setBeautyH(src.beautyH);
            }
            if (src.beautyI != dst.getBeautyI()) {
                dst.setBeautyI(src.beautyI);
            }
            if (src.beautyJ != dst.getBeautyJ()) {
                dst.setBeautyJ(src.beautyJ);
            }
            if (src.beautyK != dst.getBeautyK()) {
                dst.setBeautyK(src.beautyK);
            }
            if (src.beautyL != dst.getBeautyL()) {
                dst.setBeautyL(src.beautyL);
            }
            if (src.beautyM != dst.getBeautyM()) {
                dst.setBeautyM(src.beautyM);
            }
            if (src.beautyN != dst.getBeautyN()) {
                dst.setBeautyN(src.beautyN);
            }
            if (src.beautyO != dst.getBeautyO()) {
                dst.setBeautyO(src.beautyO);
            }
            if (src.beautyP != dst.getBeautyP()) {
                dst.setBeautyP(src.beautyP);
            }
            if (src.beautyQ != dst.getBeautyQ()) {
                dst.setBeautyQ(src.beautyQ);
            }
            if (src.beautyR != dst.getBeautyR()) {
                dst.setBeautyR(src.beautyR);
            }
            if (src.beautyS != dst.getBeautyS()) {
                dst.setBeautyS(src.beautyS);
            }
            if (src.beautyT != dst.getBeautyT()) {
                dst.setBeautyT(src.beautyT);
            }
            if (src.beautyU != dst.getBeautyU()) {
                dst.setBeautyU(src.beautyU);
            }
            if (src.beautyV != dst.getBeautyV()) {
                dst.setBeautyV(src.beautyV);
            }
            if (src.beautyW != dst.getBeautyW()) {
                dst.setBeautyW(src.beautyW);
            }
            if (src.beautyX != dst.getBeautyX()) {
                dst.setBeautyX(src.beautyX);
            }
            if (src.beautyY != dst.getBeautyY()) {
                dst.setBeautyY(src.beautyY);
            }
            if (src.beautyZ != dst.getBeautyZ()) {
                dst.setBeautyZ(src.beautyZ);
            }
            if (src.beautyAA != dst.getBeautyAA()) {
                dst.setBeautyAA(src.beautyAA);
            }
            if (src.beautyAB != dst.getBeautyAB()) {
                dst.setBeautyAB(src.beautyAB);
            }
            if (src.beautyAC != dst.getBeautyAC()) {
                dst.setBeautyAC(src.beautyAC);
            }

            if (src.beautyAD != dst.getBeautyAD()) {
                dst.setBeautyAD(src.beautyAD);
            }

            if (src.beautyAE != dst.getBeautyAE()) {
                dst.setBeautyAE(src.beautyAE);
            }
            if (src.beautyAF != dst.getBeautyAF()) {
                dst.setBeautyAF(src.beautyAF);
            }
            if (src.beautyAG != dst.getBeautyAG()) {
                dst.setBeautyAG(src.beautyAG);
            }
            if (src.beautyAH != dst.getBeautyAH()) {
                dst.setBeautyAH(src.beautyAH);
            }
            if (src.beautyAI != dst.getBeautyAI()) {
                dst.setBeautyAI(src.beautyAI);
            }
            if (src.beautyAJ != dst.getBeautyAJ()) {
                dst.setBeautyAJ(src.beautyAJ);
            }
            if (src.beautyAK != dst.getBeautyAK()) {
                dst.setBeautyAK(src.beautyAK);
            }
            // src.source is the receiver of equals, so it must be non-null; a null dst.getSource()
            // makes equals false and the value is copied.
            if (!src.source.equals(dst.getSource())) {
                dst.setSource(src.source);
            }
            // extraParams has no counterpart here, so extra values read in readFrom are not
            // written back into the config.
            if (src.intensity != dst.getIntensity()) {
                dst.setIntensity(src.intensity);
            }
            // true means dst was updated as needed, even when no field differed and no setter ran.
            return true;
        }
        return false;
    }


}
