/*
 * Holds one set of face beauty values as public mutable fields. FaceBeautyUtil fills these fields
 * from a BeautyConfig, stores them as JSON in shared preferences and copies them back into a
 * config. The field initializers are the values used when nothing has been loaded, and Gson keeps
 * them for any field missing from stored JSON.
 */
package face.beauty;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>
 * FaceBeautyParams 人脸美颜参数
 * </p>
 */

public class FaceBeautyParams implements Serializable {
    public int version = 2;
    public double beautyB = 0;
    public double beautyC = 0;
    public double beautyD = 0;
    public double beautyE = 0;
    public double beautyF = 0;
    public double beautyG = 0;
    public double beautyH = 0;
    public double beautyI = 0;
    public double beautyJ = 0;
    public double beautyK = 0;
    public double beautyL = 0;
    public double beautyM = 0;
    public double beautyN = 0;
    public double beautyO = 0;
    public double beautyP = 0;
    public double beautyQ = 0;
    public double beautyR = 0;
    public double beautyS = 0;
    public double beautyT = 0;
    /**
     * Several fields from here on start at 0.5 instead of 0, so a fresh instance does not match an
     * all-zero config in those fields.
     */
    public double beautyU = 0.5;
    public double beautyV = 0.5;
    public double beautyW = 0.0;
    public double beautyX = 0.5;
    public double beautyY = 0.0;
    public double beautyZ = 0.5;
    public double beautyAA = 0.5;
    public double beautyAB = 0.5;
    public double beautyAC = 0.5;
    public double beautyAD = 0.0;
    public double beautyAE = 0.5;
    public double beautyAF = 0.5;
    public double beautyAG = 0;
    public double beautyAH = 0.5;
    public double beautyAI = 0.5;
    public double beautyAJ = 0.5;
    public double beautyAK = 0.5;
    // extra params
    public HashMap extraParams = new HashMap();
    /**
     * applyTo calls equals on this field, so it is expected to stay non-null.
     */
    public String source = "origin";
    public double intensity;

}
