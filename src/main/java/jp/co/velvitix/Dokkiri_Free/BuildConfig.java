package jp.co.velvitix.Dokkiri_Free;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
