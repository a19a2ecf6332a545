package androidx.navigation.common;

public final class R {
    public static final class attr {}

    public static final class styleable {
        public static final int[] a = {16842960, 2130969019, 2130969083, 2130969096, 2130969292, 2130969711, 2130969712,
                2130969713, 2130969714, 2130969715, 2130969760};
        public static final int[] b = {16842755, 16843245, 2130968681, 2130969664};
        public static final int[] c = {16844014, 2130968578, 2130969590, 2130970089};
        public static final int[] d = {2130969851};
        public static final int[] e = {16842753, 16842960, 2130969766};
    }
}
