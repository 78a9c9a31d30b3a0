package com.apps.wanlitonghua.bean;

/**
 * Integer answer codes: five choices map to 0 through 4, while the true/false pair reuses 0 and 1.
 */
public class AnswerType {

    public final static int RESULTA = 0;
    public final static int RESULTB = 1;
    public final static int RESULTC = 2;
    public final static int RESULTD = 3;
    public final static int RESULTE = 4;
    public final static int RESULTTRUE = 0;//判断的对的
    public final static int RESULTFALSE = 1;//判断的错的
}
