package jp.co.velvitix.Dokkiri_Free;

public final class R {
    public static final class anim {
        public static final int in=0x7f040000;
        public static final int in_animation=0x7f040001;
        public static final int out=0x7f040002;
        public static final int out_animation=0x7f040003;
        public static final int pushanim=0x7f040004;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int image3=0x7f020003;
        public static final int image_icon=0x7f020004;
        public static final int koukoku_btn=0x7f020005;
        public static final int kuma1=0x7f020006;
        public static final int kuma2=0x7f020007;
        public static final int kuma3=0x7f020008;
        public static final int kuma4=0x7f020009;
        public static final int kuma5=0x7f02000a;
        public static final int kuma6=0x7f02000b;
        public static final int kuma7=0x7f02000c;
        public static final int seekgra=0x7f02000d;
        public static final int text_background=0x7f02000e;
    }
    public static final class id {
        public static final int appli1=0x7f060004;
        public static final int button1=0x7f060008;
        public static final int button2=0x7f060009;
        public static final int dokkiriEXVirusView1=0x7f060012;
        public static final int frameLayout100=0x7f060001;
        public static final int imageView1=0x7f060000;
        public static final int koukoku=0x7f06000f;
        public static final int linearLayout1=0x7f060003;
        public static final int linearLayout2=0x7f060007;
        public static final int m1=0x7f060002;
        public static final int m2=0x7f060010;
        public static final int m3=0x7f060011;
        public static final int pushButton1=0x7f06000d;
        public static final int pushLayout=0x7f06000b;
        public static final int pushtext1=0x7f06000c;
        public static final int pushtext2=0x7f06000e;
        public static final int seekBar1=0x7f060005;
        public static final int textView2=0x7f06000a;
        public static final int textView3=0x7f060006;
    }
    public static final class layout {
        public static final int lastview=0x7f030000;
        public static final int main=0x7f030001;
        public static final int virus_layout=0x7f030002;
    }
    public static final class string {
        public static final int Warning1=0x7f050007;
        public static final int Warning2=0x7f050008;
        public static final int Warning3=0x7f050009;
        public static final int app_name=0x7f050001;
        public static final int cancel=0x7f050004;
        public static final int end=0x7f050003;
        public static final int hello=0x7f050000;
        public static final int name2=0x7f050002;
        public static final int new_btn=0x7f05000c;
        public static final int push=0x7f05000d;
        public static final int seekbarterop=0x7f05000a;
        public static final int seekbarterop2=0x7f05000b;
        public static final int start=0x7f050005;
        public static final int terop1=0x7f050006;
    }
}
