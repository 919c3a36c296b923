package io;

import com.faceunity.core.faceunity.FURenderKit;
import com.faceunity.nama.entity.FaceBeautyBean;
import com.faceunity.nama.entity.FaceBeautyFilterBean;
import com.faceunity.nama.entity.ModelAttributeData;

import config.BeautyConfig;
import model.KeyValueItem;

import java.util.ArrayList;
import java.util.HashMap;

/** The beauty panels' data: the default model, the filters, the skin and shape items and their ranges, the extra params. */
public final class ThreadUtils {
    /** Keys before this index are skin items, the rest shape items. */
    private static final int SKIN_KEYS = 10;
    private static final String[] FILTERS = {"origin", "ziran1", "bailiang1", "fennen1", "lengsediao1"};
    private static final double FILTER_INTENSITY = 0.4;

    private ThreadUtils() {
    }

    public static BeautyConfig getDefaultBeauty() {
        return new BeautyConfig();
    }

    public static ArrayList<FaceBeautyFilterBean> buildFilters() {
        ArrayList<FaceBeautyFilterBean> list = new ArrayList<>();
        for (String name : FILTERS) list.add(new FaceBeautyFilterBean(name, FILTER_INTENSITY));
        return list;
    }

    public static HashMap<String, ModelAttributeData> buildAttributeRanges() {
        HashMap<String, ModelAttributeData> ranges = new HashMap<>();
        for (String key : BeautyConfig.KEYS) ranges.put(key, new ModelAttributeData(0, 0, 1));
        return ranges;
    }

    public static ArrayList<FaceBeautyBean> buildSkinParams() {
        return items(0, SKIN_KEYS);
    }

    public static ArrayList<FaceBeautyBean> buildShapeParams() {
        return items(SKIN_KEYS, BeautyConfig.KEYS.length);
    }

    /** The params of the renderer's current model that have no saved field of their own. */
    public static ArrayList<KeyValueItem> defaultList() {
        ArrayList<KeyValueItem> list = new ArrayList<>();
        BeautyConfig model = FURenderKit.getInstance().getFaceBeauty();
        if (model == null) return list;
        for (int i = BeautyConfig.SAVED_KEYS; i < BeautyConfig.KEYS.length; i++)
            list.add(new KeyValueItem(BeautyConfig.KEYS[i], model.get(BeautyConfig.KEYS[i])));
        return list;
    }

    private static ArrayList<FaceBeautyBean> items(int from, int to) {
        ArrayList<FaceBeautyBean> list = new ArrayList<>();
        for (int i = from; i < to; i++) list.add(new FaceBeautyBean(BeautyConfig.KEYS[i]));
        return list;
    }
}
