package com.lanberio.type;

import android.support.v4.util.ArrayMap;

public class QuestionType {

    public static final String TYPE_CHOOSE = "CHOOSE";//选择题
    public static final String TYPE_JUDGE = "JUDGE";//判断题
    /**
     * Maps the "qt" of a V_START broadcast to its question type.
     */
    public static ArrayMap<Integer, String> questionMap = new ArrayMap<>();

    static {
        questionMap.put(1, TYPE_CHOOSE);
        questionMap.put(2, TYPE_JUDGE);
    }
}
