package jp.co.garrovia.tit3;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "jp.co.garrovia.tit3";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.9.7";
    public static final int VERSION_CODE = 42;
}
