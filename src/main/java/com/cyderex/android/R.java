package com.cyderex.android;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int b_false=0x7f050004;
        public static final int b_true=0x7f050003;
        public static final int black=0x7f050000;
        public static final int button_white=0x7f050002;
        public static final int white=0x7f050001;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int SurfaceView01=0x7f070001;
        public static final int TextView01=0x7f070002;
        public static final int TextView02=0x7f070003;
        public static final int TextView03=0x7f070004;
        public static final int TextView04=0x7f070005;
        public static final int TextView05=0x7f070006;
        public static final int TextViewInfo=0x7f070000;
        public static final int TextViewLink=0x7f07000a;
        public static final int flipper=0x7f070007;
        public static final int first=0x7f070008;
        public static final int second=0x7f070009;
    }
    public static final class layout {
        public static final int bottom=0x7f030000;
        public static final int bottomfalse=0x7f030001;
        public static final int bottomtrue=0x7f030002;
        public static final int interesting_info=0x7f030003;
        public static final int linkbg=0x7f030004;
        public static final int main=0x7f030005;
        public static final int question=0x7f030006;
        public static final int tm_link=0x7f030007;
        public static final int top=0x7f030008;
        public static final int topfalse=0x7f030009;
        public static final int toptrue=0x7f03000a;
    }
    public static final class raw {
        public static final int trivia=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
}
