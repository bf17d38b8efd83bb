package com.fenvovio.zdsdk;

public final class R {
    public static final class drawable {
        public static final int jpush_richpush_btn_selector=0x7f02004d;
        public static final int jpush_ic_richpush_actionbar_back=0x7f02004b;
        public static final int jpush_ic_richpush_actionbar_divider=0x7f02004c;
        public static final int jpush_richpush_progressbar=0x7f02004e;
    }
    public static final class layout {
        public static final int jpush_popwin_layout=0x7f030004;
        public static final int jpush_webview_layout=0x7f030005;
    }
    public static final class style {
        public static final int MyDialogStyle=0x7f070000;
    }
    public static final class id {
        public static final int wvPopwin=0x7f0c0010;
        public static final int actionbarLayoutId=0x7f0c0011;
        public static final int fullWebView=0x7f0c0017;
        public static final int popLayoutId=0x7f0c000f;
        public static final int imgView=0x7f0c0014;
        public static final int rlRichpushTitleBar=0x7f0c0012;
        public static final int imgRichpushBtnBack=0x7f0c0013;
        public static final int pushPrograssBar=0x7f0c0016;
        public static final int tvRichpushTitle=0x7f0c0015;
    }
}
